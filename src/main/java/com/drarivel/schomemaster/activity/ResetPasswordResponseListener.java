/*
 * Volley success callback that hands the raw response string unchanged to the second
 * reset-password screen's handleResetResponse, doing no parsing or checks of its own.
 */
package com.drarivel.schomemaster.activity;

import com.android.volley.Response;

class ResetPasswordResponseListener implements Response.Listener<String> {
	final ResetPasswordTwoActivity activity;
	
	ResetPasswordResponseListener(ResetPasswordTwoActivity paramResetPasswordTwoActivity) {
		activity = paramResetPasswordTwoActivity;
	}
	
	public void onResponse(String paramString) {
		handleResponse(paramString);
	}
	
	public void handleResponse(String paramString) {
		activity.handleResetResponse(paramString);
	}
}
