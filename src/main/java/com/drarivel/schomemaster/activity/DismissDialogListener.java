/*
 * Closes the dialog when its button is pressed and takes no other action on the task detail
 * screen.
 */
package com.drarivel.schomemaster.activity;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	final TaskManageDetailActivity activity;

	DismissDialogListener(TaskManageDetailActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
