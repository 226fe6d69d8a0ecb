/*
 * Parses the cancel-class reply into a ResponseEntity and shows its message in either case; on
 * success it also sets RESULT_OK and finishes the activity.
 */
package com.drarivel.schomemaster.activity;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schomemaster.entity.ResponseEntity;

class CancelClassResponseListener implements Response.Listener<String> {
	final CancelClassActivity outerActivity;

	CancelClassResponseListener(CancelClassActivity activity) {
		this.outerActivity = activity;
	}

	@Override
	public void onResponse(String response) {
		Gson gson = new Gson();
		ResponseEntity result = gson.fromJson(response,
				new ResponseEntityTypeToken(this).getType());
		if (result.isStatusSuccess()) { // 请求成功
			outerActivity.showToast(result.getMessage());
			Intent intent = new Intent();
			// setResult must come before finish for the result code to reach the activity that
			// started this one.
			outerActivity.setResult(Activity.RESULT_OK, intent);
			outerActivity.finish();
		} else { // 请求失败
			outerActivity.showToast(result.getMessage());
		}
	}
}
