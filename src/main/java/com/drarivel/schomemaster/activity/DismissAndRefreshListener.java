/*
 * Closes the dialog and then calls cancelTask on the task detail screen when its button is
 * pressed.
 */
package com.drarivel.schomemaster.activity;

import android.content.DialogInterface;

class DismissAndRefreshListener implements DialogInterface.OnClickListener {
	final TaskManageDetailActivity activity;

	DismissAndRefreshListener(TaskManageDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * The dialog is dismissed before cancelTask runs.
	 */
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.cancelTask();
	}
}
