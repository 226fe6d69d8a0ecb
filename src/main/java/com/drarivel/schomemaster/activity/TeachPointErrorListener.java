/*
 * Shows a toast with a fixed prefix followed by the Volley error text when a request from
 * TeachPointTo fails.
 */
package com.drarivel.schomemaster.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class TeachPointErrorListener implements Response.ErrorListener {
	final TeachPointTo activity;

	TeachPointErrorListener(TeachPointTo activity) {
		this.activity = activity;
	}

	public void onErrorResponse(VolleyError error) {
		this.activity.showToast("访问失败" + error.toString());
	}
}
