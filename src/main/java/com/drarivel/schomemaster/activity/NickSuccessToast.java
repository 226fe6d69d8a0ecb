/*
 * Posted to the UI thread after a successful nickname update; it closes the progress dialog, then
 * shows a confirmation toast.
 */
package com.drarivel.schomemaster.activity;

import android.widget.Toast;

class NickSuccessToast implements Runnable {

	final NickUpdateTask owner;

	NickSuccessToast(NickUpdateTask nickupdatetask) {
		owner = nickupdatetask;
	}

	public void run() {
		owner.owner.activity.progressDialog.dismiss();
		Toast.makeText(owner.owner.activity, "update nickname success!", 0).show();
	}
}
