package com.drarivel.schomemaster.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * Returns RESULT_OK with the task code, so the caller can find the cancelled task, and then
 * closes the screen.
 */
class TaskDetailDialogListener implements DialogInterface.OnClickListener {
	final TaskCancelResponseListener activity;
	
	TaskDetailDialogListener(TaskCancelResponseListener paramTaskDetailResponseListener) {
		activity = paramTaskDetailResponseListener;
	}
	
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		paramDialogInterface.dismiss();
		Intent localIntent = new Intent();
		localIntent.putExtra("KEY_TASK_CODE", activity.activity.task.getTaskCode());
		activity.activity.setResult(Activity.RESULT_OK, localIntent);
		activity.activity.finish();
	}
}
