package com.drarivel.schomemaster.activity;

import android.widget.Toast;

import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.base.ActivityStack;

/**
 * Shows the chat error text. After a login (callback) it still opens the main screen; after a
 * registration (listener) the register dialog is already up, so it only toasts.
 */
class LoginErrorRunnable implements Runnable {
	@Override
	public void run() {
		BaseActivity activity = callback != null ? callback.activity : listener.activity;
		Toast.makeText(activity.getApplicationContext(),
				activity.getString(R.string.Login_failed) + errorMessage, Toast.LENGTH_SHORT).show();
		if (callback != null) {
			ActivityStack.getInstance().finishActivity(callback.activity);
			callback.activity.openActivity(MainActivity.class, true);
		}
	}
	
	LoginErrorRunnable(EaseLoginCallback callback, String errorMessage) {
		this.callback = callback;
		this.listener = null;
		this.errorMessage = errorMessage;
	}

	LoginErrorRunnable(EaseLoginListener listener, String message) {
		this.callback = null;
		this.listener = listener;
		this.errorMessage = message;
	}
	
	final EaseLoginCallback callback;
	final EaseLoginListener listener;
	private final String errorMessage;
}
