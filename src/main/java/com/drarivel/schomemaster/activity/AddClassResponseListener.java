/*
 * Handles the server reply to an add-class request. It logs the raw text, closes the progress
 * dialog and parses the JSON into a ResponseEntity. On success it shows the server message in a
 * dialog with a FinishActivityListener; on failure it shows the message as a toast.
 */
package com.drarivel.schomemaster.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schomemaster.chat.DialogHelper;
import com.drarivel.schomemaster.chat.LogUtils;
import com.drarivel.schomemaster.entity.ResponseEntity;

/**
 * 回调
 */
class AddClassResponseListener implements Response.Listener<String> {
	final AddClassActivity activity;

	AddClassResponseListener(final AddClassActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onResponse(String response) {
		handleResponse(response);
	}
	
	/**
	 * 回调解析
	 */
	public void handleResponse(String response) {
		LogUtils.verbose(response);
		// The progress dialog is closed before parsing, so it is already gone even if the reply
		// does not parse.
		DialogHelper.dismissProgress();
		ResponseEntity<String> resEntity = new Gson().fromJson(response, new GenericResponseType(this).getType());
		// Gson returns null for an empty reply, and then nothing is shown.
		if(resEntity != null) {
			if(resEntity.isStatusSuccess()) {
				DialogHelper.showMessageDialogWithListener(activity, resEntity.getMessage(), new FinishActivityListener(this));
			} else {
				activity.showToast(resEntity.getMessage());
			}
		}
	}
}
