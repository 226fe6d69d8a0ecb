/*
 * Volley error callback for a request started on the first reset-password screen: it closes the
 * shared progress dialog and shows the same fixed failure toast, whatever the error.
 */
package com.drarivel.schomemaster.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarivel.schomemaster.chat.DialogHelper;

class ResetPasswordErrorListener implements Response.ErrorListener {
	final ResetPasswordOneActivity activity;
	
	ResetPasswordErrorListener(ResetPasswordOneActivity paramResetPasswordOneActivity) {
		activity = paramResetPasswordOneActivity;
	}
	
	public void onErrorResponse(VolleyError paramVolleyError) {
		DialogHelper.dismissProgress();
		activity.showToast("请求失败");
	}
}
