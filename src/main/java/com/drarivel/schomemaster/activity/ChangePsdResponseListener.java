/*
 * Reply handler for the password change that prints the raw reply, parses it, and toasts the
 * server message. It finishes the activity only on a success status.
 */
package com.drarivel.schomemaster.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schomemaster.entity.ResponseEntity;

/**
 * 修改密码-回调
 */
class ChangePsdResponseListener implements Response.Listener<String> {

	final ChangePsdActivity activity;

	ChangePsdResponseListener(final ChangePsdActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(String response) {
		handleResponse(response);
	}
	
	public void handleResponse(String response) {
		System.out.println(response);
		
		// Parsed with the raw ResponseEntity class, so the payload is untyped and only status and
		// message are read.
		ResponseEntity<Object> result = new Gson().fromJson(response, ResponseEntity.class);
		if (result.isStatusSuccess()) {
			activity.showToast(result.getMessage());
			activity.finish();
		} else {
			activity.showToast(result.getMessage());
		}
	}
}
