package com.drarivel.schomemaster.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schomemaster.chat.DialogHelper;
import com.drarivel.schomemaster.entity.ResponseEntity;

/**
 * Parses the delete response and, on success, shows the server's message in a dialog whose button
 * returns the task code and closes the screen.
 */
class TaskDeleteResponseListener implements Response.Listener<String> {
	final TaskManageDetailActivity activity;

	TaskDeleteResponseListener(TaskManageDetailActivity activity) {
		this.activity = activity;
	}

	public void onResponse(String response) {
		handleDeleteResponse(response);
	}

	public void handleDeleteResponse(String response) {
		TaskDeleteTypeToken tt = new TaskDeleteTypeToken(this);
		Gson gson = new Gson();
		ResponseEntity<Object> entity = (ResponseEntity<Object>) gson
				.fromJson(response, tt.getType());
		// A null or failed response shows nothing and leaves the screen open.
		if ((entity != null) && (entity.isStatusSuccess())) {
			DialogHelper.showMessageDialogWithListener(activity,
					entity.getMessage(), new TaskDeleteDialogListener(this));
		}
	}
}
