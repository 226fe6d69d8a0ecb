/*
 * Handles the verify-code reply through the activity's parseResponse. A failed status toasts the
 * server message. Success opens RegisterActivity with the typed phone number and code in a Bundle.
 * A null parse shows get_data_fail. The parsed result is logged in every case.
 */
package com.drarivel.schomemaster.activity;

import android.os.Bundle;

import com.android.volley.Response;
import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.chat.LogUtils;
import com.drarivel.schomemaster.entity.ResponseEntity;

/**
 * 获取验证码结果监听   2
 */
class VerifyCodeResponseListener2 implements Response.Listener<String> {
	final GetVerifyCodeActivity activity;

	VerifyCodeResponseListener2(final GetVerifyCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		handleResponse(response);

	}

	public void handleResponse(String response) {
		ResponseEntity<String> res = activity.parseResponse(response);
		if (res != null) {
			if (!res.isStatusSuccess()) {
				activity.showToast(res.getMessage());
			} else {
				// The phone number and code are read from the edit texts when the reply arrives,
				// not when the request was sent.
				Bundle bundle = new Bundle();
				bundle.putString("KEY_PHONE_NUM", activity.phoneEditText.getText().toString());
				bundle.putString("KEY_VERIY_CODE", activity.codeEditText.getText().toString());
				activity.openActivityWithBundle(RegisterActivity.class, bundle,true);
			}
		} else {
			activity.showToastRes(R.string.get_data_fail);
		}
		LogUtils.log(res);
	}
}
