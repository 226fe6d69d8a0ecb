/*
 * UI-thread follow-up to a failed blacklist removal: it closes the progress dialog and shows a
 * short Removed_from_the_failure toast, using the application context of the activity reached
 * through the task.
 */
package com.drarivel.schomemaster.activity;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.drarivel.schomemaster.R;

class RemoveFailureRunnable implements Runnable {
	final RemoveBlacklistRunnable outerTask;
	private final ProgressDialog progressDialog;

	RemoveFailureRunnable(RemoveBlacklistRunnable task, ProgressDialog pd) {
		this.outerTask = task;
		this.progressDialog = pd;
	}

	@Override
	public void run() {
		progressDialog.dismiss();
		Toast.makeText(outerTask.outerActivity.getApplicationContext(),
				R.string.Removed_from_the_failure, Toast.LENGTH_SHORT).show();
	}
}
