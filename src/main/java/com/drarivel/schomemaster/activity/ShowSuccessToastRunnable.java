/*
 * Runs on the UI thread after a successful upload: it dismisses the activity's progress dialog and
 * toasts the message given at construction.
 */
package com.drarivel.schomemaster.activity;

import android.widget.Toast;

class ShowSuccessToastRunnable implements Runnable {
	private final String message;
	final UploadCallback callback;

	ShowSuccessToastRunnable(UploadCallback callback, String message) {
		this.callback = callback;
		this.message = message;
	}

	@Override
	public void run() {
		callback.activity.progressDialog.dismiss();
		Toast.makeText(callback.activity, message, Toast.LENGTH_SHORT).show();
	}
}
