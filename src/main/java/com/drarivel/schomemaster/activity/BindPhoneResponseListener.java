/*
 * Volley success listener that forwards the raw response string, unparsed, to the activity's
 * handleRegisterResponse.
 */
package com.drarivel.schomemaster.activity;

import com.android.volley.Response;

class BindPhoneResponseListener implements Response.Listener<String> {
	final BindPhoneActivity outerActivity;

	BindPhoneResponseListener(BindPhoneActivity activity) {
		this.outerActivity = activity;
	}

	@Override
	public void onResponse(String response) {
		outerActivity.handleRegisterResponse(response);
	}
}
