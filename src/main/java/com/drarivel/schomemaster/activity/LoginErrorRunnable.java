package com.drarivel.schomemaster.activity;

import android.widget.Toast;

import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.base.ActivityStack;

/**
 * Shows the chat error text, then still opens the main screen.
 */
class LoginErrorRunnable implements Runnable {
	@Override
	public void run() {
		Toast.makeText(callback.activity.getApplicationContext(),
				callback.activity.getString(R.string.Login_failed) + errorMessage, Toast.LENGTH_SHORT).show();
		ActivityStack.getInstance().finishActivity(callback.activity);
		callback.activity.openActivity(MainActivity.class, true);
	}
	
	LoginErrorRunnable(EaseLoginCallback callback, String errorMessage) {
		this.callback = callback;
		this.errorMessage = errorMessage;
	}
	
	final EaseLoginCallback callback;
	private final String errorMessage;
}
