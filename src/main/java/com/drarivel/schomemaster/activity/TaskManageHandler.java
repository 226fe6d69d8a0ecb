/*
 * Handler subclass holding the task-management screen; each message is passed to the base
 * Handler's handleMessage and its what code is read.
 */
package com.drarivel.schomemaster.activity;

import android.os.Handler;
import android.os.Message;

class TaskManageHandler extends Handler {
	final TaskManageActivity activity;

	TaskManageHandler(TaskManageActivity paramTaskManageActivity) {
		activity = paramTaskManageActivity;
	}

	public void handleMessage(Message paramMessage) {
		super.handleMessage(paramMessage);
		int what = paramMessage.what;
	}
}
