/*
 * Volley success callback for the verification-code request from the first reset-password screen.
 * On success it opens the second screen with the entered phone number and the reset flag, then
 * finishes the first. On failure it shows a fixed toast, and the parsed reply is logged either
 * way.
 */
package com.drarivel.schomemaster.activity;

import android.content.Intent;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schomemaster.entity.ResponseEntity;
import com.drarivel.schomemaster.chat.DialogHelper;
import com.drarivel.schomemaster.chat.LogUtils;

class VerifyCodeListener implements Response.Listener<String> {
	final ResetPasswordOneActivity activity;
	
	VerifyCodeListener(ResetPasswordOneActivity paramResetPasswordOneActivity) {
		activity = paramResetPasswordOneActivity;
	}
	
	public void onResponse(String paramString) {
		handleVerifyCodeResponse(paramString);
	}
	
	public void handleVerifyCodeResponse(String paramString) {
		// The progress dialog closes before parsing, so it goes away on both outcomes.
		DialogHelper.dismissProgress();
		ResponseEntity<String> localViewresponseEntity = (ResponseEntity<String>)new Gson().fromJson(paramString, new VerifyCodeResponseType(this).getType());
		if (localViewresponseEntity.isStatusSuccess()) {
			Intent localIntent = new Intent(activity, ResetPasswordTwoActivity.class);
			localIntent.putExtra("KEY_PHONE_NUM", activity.phoneEditText.getText().toString());
			localIntent.putExtra("KEY_IS_RESET_PASSWORD", activity.resetPassword);
			activity.startActivity(localIntent);
			activity.finish();
		} else {
			// The server's message is not shown here; the toast text is fixed.
			activity.showToast("获取验证码失败");
		}
		LogUtils.info("getVerifyCode " + localViewresponseEntity);
	}
}
