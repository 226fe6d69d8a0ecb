/*
 * Dialog confirm handler: it dismisses the dialog first, then asks the task-detail screen to
 * cancel its task through cancelTask.
 */
package com.drarivel.schomemaster.activity;

import android.content.DialogInterface;

class TaskDetailConfirmListener implements DialogInterface.OnClickListener {
	final TaskDetailActivity activity;
	
	TaskDetailConfirmListener(TaskDetailActivity paramTaskDetailActivity) {
		activity = paramTaskDetailActivity;
	}
	
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		paramDialogInterface.dismiss();
		activity.cancelTask();
	}
}
