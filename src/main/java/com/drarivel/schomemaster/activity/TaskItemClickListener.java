/*
 * Opens the task detail screen for the task shown in a row, passing its id and waiting for a
 * result.
 */
package com.drarivel.schomemaster.activity;

import android.content.Intent;
import android.view.View;

import com.drarivel.schomemaster.entity.TaskManageEntity;

class TaskItemClickListener implements View.OnClickListener {
	private final TaskManageEntity task;
	final TaskManageActivity.TaskAdapter adapter;

	TaskItemClickListener(TaskManageActivity.TaskAdapter adapter, TaskManageEntity task) {
		this.adapter = adapter;
		this.task = task;
	}

	public void onClick(View view) {
		Intent intent = new Intent(this.adapter.activity,
				TaskManageDetailActivity.class);
		intent.putExtra("KEY_TASK_ID", this.task.getTaskId());
		// Request code 200 marks the result that TaskDeleteDialogListener sets with RESULT_OK and
		// the task code when a task is deleted.
		this.adapter.activity.startActivityForResult(intent, 200);
	}
}
