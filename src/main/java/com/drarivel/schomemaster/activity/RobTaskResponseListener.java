/*
 * Volley success callback for the rob-task request. It logs and parses the reply as
 * ResponseEntity<String>, shows the server message, and on success moves on to the task-management
 * screen.
 */
package com.drarivel.schomemaster.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schomemaster.entity.ResponseEntity;
import com.drarivel.schomemaster.chat.DialogHelper;
import com.drarivel.schomemaster.chat.LogUtils;

class RobTaskResponseListener implements Response.Listener<String> {
	final RobTaskActivity activity;
	
	RobTaskResponseListener(RobTaskActivity paramRobTaskActivity) {
		activity = paramRobTaskActivity;
	}
	
	public void onResponse(String paramString) {
		handleResponse(paramString);
	}
	
	public void handleResponse(String paramString) {
		LogUtils.debug(paramString);
		// The progress dialog is closed before parsing, so it goes away on both outcomes.
		DialogHelper.dismissProgress();
		ResponseEntity<String> localResponseEntity = (ResponseEntity<String>)new Gson().fromJson(paramString, new RobTaskResponseType(this).getType());
		if (localResponseEntity.isStatusSuccess()) {
			activity.showToast(localResponseEntity.getMessage());
			// Only a successful status leaves for TaskManageActivity; on failure the screen stays
			// open after the toast.
			activity.openActivity(TaskManageActivity.class, true);
			return;
		}
		activity.showToast(localResponseEntity.getMessage());
	}
}
