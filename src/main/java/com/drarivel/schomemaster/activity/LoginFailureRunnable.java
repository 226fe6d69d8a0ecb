package com.drarivel.schomemaster.activity;

import android.widget.Toast;

import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.chat.ContactStore;

/**
 * Logs out of chat and shows a login failure toast; it must run on the UI thread.
 */
class LoginFailureRunnable implements Runnable {
	@Override
	public void run() {
		ContactStore.getInstance().logout(true, null);
		Toast.makeText(callback.activity.getApplicationContext(), R.string.login_failure_failed, Toast.LENGTH_LONG).show();
	}
	
	LoginFailureRunnable(EaseLoginCallback callback) {
		this.callback = callback;
	}
	
	final EaseLoginCallback callback;
}
