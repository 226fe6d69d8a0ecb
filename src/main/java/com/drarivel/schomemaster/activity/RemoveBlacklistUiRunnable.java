/*
 * UI-thread follow-up to a successful blacklist removal: it closes the progress dialog and removes
 * the username from the activity's blacklist adapter, which it reaches through the background
 * task.
 */
package com.drarivel.schomemaster.activity;

import android.app.ProgressDialog;

class RemoveBlacklistUiRunnable implements Runnable {
	final RemoveBlacklistRunnable outerTask;
	private final ProgressDialog progressDialog;
	private final String username;

	RemoveBlacklistUiRunnable(RemoveBlacklistRunnable temp, ProgressDialog pd,
			String aUsername) {
		this.outerTask = temp;
		this.progressDialog = pd;
		this.username = aUsername;
	}

	@Override
	public void run() {
		progressDialog.dismiss();
		outerTask.outerActivity.blacklistAdapter.remove(username);
	}
}
