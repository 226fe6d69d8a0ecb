/*
 * Handles the submit response of TeachPointTo. It closes the progress dialog, parses the body and
 * shows the server message as a toast. The screen closes only on success.
 */
package com.drarivel.schomemaster.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schomemaster.chat.DialogHelper;
import com.drarivel.schomemaster.entity.ResponseEntity;

class TeachPointResponseListener implements Response.Listener {
	final TeachPointTo activity;

	TeachPointResponseListener(TeachPointTo activity) {
		this.activity = activity;
	}

	public void onResponse(Object response) {
		handleSubmitResponse((String) response);
	}

	public void handleSubmitResponse(String response) {
		// The progress dialog is dismissed before parsing, so it closes whatever the outcome.
		DialogHelper.dismissProgress();
		TeachPointTypeToken typeToken = new TeachPointTypeToken(this);
		Gson gson = new Gson();
		ResponseEntity entity = (ResponseEntity) gson.fromJson(response,
				typeToken.getType());
		if (entity.isStatusSuccess()) {
			activity.finish();
			activity.showToast(entity.getMessage());
		}else {
			activity.showToast(entity.getMessage());
		}
	}
}
