/*
 * Handles the button of the message dialog that follows a successful delete. It relies on
 * taskEntity having been set by the task detail response.
 */
package com.drarivel.schomemaster.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * Returns RESULT_OK with the task code to the caller, then closes.
 */
class TaskDeleteDialogListener
		implements DialogInterface.OnClickListener {
	final TaskDeleteResponseListener owner;

	TaskDeleteDialogListener(TaskDeleteResponseListener owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Intent intent = new Intent();
		// taskEntity is assigned in TaskDetailResponseListener3. If that response has not yet
		// succeeded, there is no task code to return.
		intent.putExtra("KEY_TASK_CODE", this.owner.activity.taskEntity.TaskCode);
		this.owner.activity.setResult(Activity.RESULT_OK, intent);
		this.owner.activity.finish();
	}
}
