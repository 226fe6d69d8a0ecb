/*
 * Reply handler for the pay-password change that prints the raw reply, parses it as a
 * ResponseEntity and toasts the server message. It closes the screen only on a success status.
 */
package com.drarivel.schomemaster.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schomemaster.entity.ResponseEntity;

/**
 * 修改支付密码-回调
 */
class ChangePayPsdResponseListener implements Response.Listener<String> {

	final ChangePayPsdActivity activity;

	ChangePayPsdResponseListener(final ChangePayPsdActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(String response) {
		handleResponse(response);
	}
	
	public void handleResponse(String response) {
		System.out.println(response);
		
		ResponseEntity<Object> result = new Gson().fromJson(response, ResponseEntity.class);
		if (result.isStatusSuccess()) {
			activity.showToast(result.getMessage());
			// On failure the screen stays open and only the toast appears.
			activity.finish();
		} else {
			activity.showToast(result.getMessage());
		}
	}
}
