/*
 * Volley error listener for the phone-binding screen that shows a fixed request-failed toast; the
 * error details are not used.
 */
package com.drarivel.schomemaster.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class BindPhoneFailListener implements Response.ErrorListener {
	final BindPhoneActivity outerActivity;

	BindPhoneFailListener(BindPhoneActivity activity) {
		this.outerActivity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		outerActivity.showToast("请求失败");
	}
}
