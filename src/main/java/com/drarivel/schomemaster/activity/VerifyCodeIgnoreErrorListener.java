/*
 * Volley error handler that ignores every error: a failed request shows no message, and the held
 * activity is not used.
 */
package com.drarivel.schomemaster.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 获取验证码错误监听   不需要响应错误
 */
class VerifyCodeIgnoreErrorListener implements Response.ErrorListener {
	final GetVerifyCodeActivity activity;

	VerifyCodeIgnoreErrorListener(final GetVerifyCodeActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		// 不提示错误提示
	}
}
