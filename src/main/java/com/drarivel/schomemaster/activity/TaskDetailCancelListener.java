/*
 * Dialog button handler that only dismisses the dialog and leaves the task-detail screen and its
 * task unchanged.
 */
package com.drarivel.schomemaster.activity;

import android.content.DialogInterface;

class TaskDetailCancelListener implements DialogInterface.OnClickListener {
	final TaskDetailActivity activity;
	
	TaskDetailCancelListener(TaskDetailActivity paramTaskDetailActivity) {
		activity = paramTaskDetailActivity;
	}
	
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		paramDialogInterface.dismiss();
	}
}
