/*
 * Runs on the UI thread after a failed nickname update: it shows a short toast, then dismisses the
 * progress dialog.
 */
package com.drarivel.schomemaster.activity;

import android.widget.Toast;

class NickFailToast implements Runnable {

	final NickUpdateTask owner;

	NickFailToast(NickUpdateTask nickupdatetask) {
		owner = nickupdatetask;
	}

	public void run() {
		Toast.makeText(owner.owner.activity, "update nickname failed!", 0).show();
		owner.owner.activity.progressDialog.dismiss();
	}
}
