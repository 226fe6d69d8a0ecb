/*
 * Handles the first exit reply. Status code 2 opens a confirmation dialog carrying the server
 * message, and its confirm button sends the second request. Other replies toast the message and
 * finish with RESULT_OK on success.
 */
package com.drarivel.schomemaster.activity;

import android.app.Activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schomemaster.entity.ResponseEntity;

/**
 * 退出机构-成功回调
 */
class ExitOrganizationResponseListener implements Response.Listener<String> {

	final ExitOrganizationClickListener parent;

	ExitOrganizationResponseListener(final ExitOrganizationClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onResponse(String response) {
		handleResponse(response);
	}
	
	public void handleResponse(String response) {
		ResponseEntity<Object> result = new Gson().fromJson(response, ResponseEntity.class);
		// Code 2 is tested before isStatusSuccess, so it always takes the dialog path whatever the
		// success check would say.
		if (result.getStatusCode() == 2) {
			// 弹框确认退出
			com.drarivel.schomemaster.widget.CommonDialog dialog = new com.drarivel.schomemaster.widget.CommonDialog(parent.parent.activity, 1);
			dialog.setMessage(result.getMessage());
			dialog.setOnConfirmListener(new ExitConfirmDialogListener(this));
			dialog.show();
		} else {
			if (result.isStatusSuccess()) {
				parent.parent.activity.showToast(result.getMessage());
				parent.parent.activity.setResult(Activity.RESULT_OK);
				parent.parent.activity.finish();
			} else {
				parent.parent.activity.showToast(result.getMessage());
			}
		}
	}
}
