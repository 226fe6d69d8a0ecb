/*
 * Background task that removes a user from the chat SDK's blacklist. It then posts back to the UI
 * thread either a runnable that drops the user from the list adapter or one that shows a failure
 * toast; both close the progress dialog.
 */
package com.drarivel.schomemaster.activity;

import android.app.ProgressDialog;

import com.easemob.chat.EMContactManager;
import com.easemob.exceptions.EaseMobException;

class RemoveBlacklistRunnable implements Runnable {
	final BlacklistActivity outerActivity;
	private final ProgressDialog progressDialog;
	private final String username;

	RemoveBlacklistRunnable(BlacklistActivity activity, String username,
			ProgressDialog progressDialog) {
		this.outerActivity = activity;
		this.username = username;
		this.progressDialog = progressDialog;
	}

	@Override
	public void run() {
		try {
			EMContactManager.getInstance().deleteUserFromBlackList(username);
			// Adapter and dialog changes must happen on the UI thread, so they are posted there
			// instead of being done on this thread.
			outerActivity.runOnUiThread(new RemoveBlacklistUiRunnable(this, progressDialog,
					username));
		} catch (EaseMobException e) {
			e.printStackTrace();
			outerActivity.runOnUiThread(new RemoveFailureRunnable(this, progressDialog));
		}
	}
}
