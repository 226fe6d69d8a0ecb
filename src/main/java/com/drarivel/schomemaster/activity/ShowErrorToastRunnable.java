/*
 * Runs on the UI thread after a failed upload: it dismisses the activity's progress dialog and
 * toasts the callback's failure message.
 */
package com.drarivel.schomemaster.activity;

import android.widget.Toast;

class ShowErrorToastRunnable implements Runnable {
	final UploadCallback callback;

	ShowErrorToastRunnable(UploadCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.activity.progressDialog.dismiss();
		Toast.makeText(callback.activity, callback.failMessage, Toast.LENGTH_SHORT).show();
	}
}
