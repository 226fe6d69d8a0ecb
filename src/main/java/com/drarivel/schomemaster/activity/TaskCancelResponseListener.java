/*
 * Volley success listener for cancelling a task on TaskDetailActivity: handleResponse parses the
 * JSON with the type from TaskDetailResponseType, and on success shows the server's message in a
 * dialog whose TaskDetailDialogListener handles the button.
 */
package com.drarivel.schomemaster.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schomemaster.entity.ResponseEntity;
import com.drarivel.schomemaster.chat.DialogHelper;

/**
 * Handles the cancel-task reply. A successful reply shows the message dialog, and its button
 * returns the result.
 */
class TaskCancelResponseListener implements Response.Listener<String> {
	final TaskDetailActivity activity;
	
	TaskCancelResponseListener(TaskDetailActivity paramTaskDetailActivity) {
		activity = paramTaskDetailActivity;
	}
	
	public void onResponse(String paramString) {
		handleResponse(paramString);
	}
	
	public void handleResponse(String paramString) {
		// The cast is unchecked; Gson yields null for empty input, which the next check covers.
		ResponseEntity<Object> localResponseEntity = (ResponseEntity<Object>)new Gson().fromJson(paramString, new TaskDetailResponseType(this).getType());
		// A null or failed reply is ignored silently; no toast is shown.
		if ((localResponseEntity == null) || (!localResponseEntity.isStatusSuccess())) return;
		DialogHelper.showMessageDialogWithListener(activity, localResponseEntity.getMessage(), new TaskDetailDialogListener(this));
	}
}
