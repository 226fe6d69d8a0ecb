/*
 * Parses the verification-code reply as ResponseEntity<String>. On success it shows the
 * message-sent notice and calls startCountdown(60) on the activity; otherwise it shows the server
 * message. The result is logged in both cases.
 */
package com.drarivel.schomemaster.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.entity.ResponseEntity;
import com.drarivel.schomemaster.chat.LogUtils;

class VerifyCodeResponseListener implements Response.Listener<String> {
	final BindPhoneActivity outerActivity;

	VerifyCodeResponseListener(BindPhoneActivity activity) {
		this.outerActivity = activity;
	}

	@Override
	public void onResponse(String response) {
		Gson g = new Gson();
		ResponseEntity<String> result = g.fromJson(response,
				new VerifyCodeTypeToken(this).getType());
		if (result.isStatusSuccess()) {
			outerActivity.showToastRes(R.string.server_has_send_message);
			outerActivity.startCountdown(60);
		} else {
			outerActivity.showToast(result.getMessage());
		}
		LogUtils.info("getVerifyCode " + result);
	}
}
