/*
 * Parses the cancel reply into a plain ResponseEntity and toasts its message in both branches; on
 * a success status it also closes the check-organization screen with RESULT_OK.
 */
package com.drarivel.schomemaster.activity;

import android.app.Activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schomemaster.entity.ResponseEntity;

/**
 * 取消申请-成功回调
 */
class CancelApplyResponseListener implements Response.Listener<String> {

	final CancelApplyClickListener parent;

	CancelApplyResponseListener(final CancelApplyClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onResponse(String response) {
		handleResponse(response);
	}
	
	public void handleResponse(String response) {
		ResponseEntity<Object> result = new Gson().fromJson(response, ResponseEntity.class);
		if (result.isStatusSuccess()) {
			// parent.parent reaches CheckOrganizationResponseListener, whose activity field is the
			// screen being closed.
			parent.parent.activity.showToast(result.getMessage());
			// The result is set before finish so it is in place when the activity closes.
			parent.parent.activity.setResult(Activity.RESULT_OK);
			parent.parent.activity.finish();
		} else {
			parent.parent.activity.showToast(result.getMessage());
		}
	}
}
