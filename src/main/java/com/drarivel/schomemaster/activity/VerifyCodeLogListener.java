/*
 * Volley success handler that parses the verify-code reply into a ResponseEntity<String> and only
 * writes it to the debug log; no view or activity state changes.
 */
package com.drarivel.schomemaster.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schomemaster.chat.LogUtils;
import com.drarivel.schomemaster.entity.ResponseEntity;

class VerifyCodeLogListener implements Response.Listener<String> {
	final GetVerifyCodeActivity activity;

	VerifyCodeLogListener(final GetVerifyCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		handleResponse(response);
	}

	public void handleResponse(String response) {
		ResponseEntity<String> res = new Gson().fromJson(response, new VerifyCodeType().getType());
		LogUtils.debug("getVerifyCode " + res);
	}
}
