package com.drarivel.schomemaster.activity;

import android.widget.Toast;

import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.chat.ContactStore;

/**
 * Logs out of chat and shows a login failure toast on the login (callback) or register (listener)
 * screen; it must run on the UI thread.
 */
class LoginFailureRunnable implements Runnable {
	@Override
	public void run() {
		ContactStore.getInstance().logout(true, null);
		BaseActivity activity = callback != null ? callback.activity : listener.activity;
		Toast.makeText(activity.getApplicationContext(), R.string.login_failure_failed, Toast.LENGTH_LONG).show();
	}
	
	LoginFailureRunnable(EaseLoginCallback callback) {
		this.callback = callback;
		this.listener = null;
	}

	LoginFailureRunnable(EaseLoginListener listener) {
		this.callback = null;
		this.listener = listener;
	}
	
	final EaseLoginCallback callback;
	final EaseLoginListener listener;
}
