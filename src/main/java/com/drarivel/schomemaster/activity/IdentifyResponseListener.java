/*
 * Handles the reply to an identification upload for IdentifyPictureActivity. On success it sets
 * RESULT_OK, finishes the activity and toasts the server message; on failure it only toasts the
 * message. If the parse gives null, nothing is shown, but the progress dialog is still dismissed.
 */
package com.drarivel.schomemaster.activity;

import android.app.Activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schomemaster.chat.DialogHelper;
import com.drarivel.schomemaster.entity.ResponseEntity;

class IdentifyResponseListener implements Response.Listener<String> {
	final IdentifyPictureActivity activity;

	IdentifyResponseListener(final IdentifyPictureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		handleResponse(response);
	}

	public void handleResponse(String response) {
		ResponseEntity<String> resEntity = new Gson().fromJson(response,
				new IdentifyResultType().getType());
		if (resEntity != null) {
			if (resEntity.isStatusSuccess()) {
				// The result is set before finish() so that the calling screen receives RESULT_OK.
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
				activity.showToast(resEntity.getMessage());
			} else {
				activity.showToast(resEntity.getMessage());
			}
		}
		// 关闭加载提示
		DialogHelper.dismissProgress();
	}

}
