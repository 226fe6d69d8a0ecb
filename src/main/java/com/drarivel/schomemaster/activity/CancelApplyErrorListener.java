/*
 * Failure callback for the cancel request; it keeps its click listener but takes no action on a
 * VolleyError, so nothing is shown.
 */
package com.drarivel.schomemaster.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 取消申请-失败回调
 */
class CancelApplyErrorListener implements Response.ErrorListener {

	final CancelApplyClickListener parent;

	CancelApplyErrorListener(final CancelApplyClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		
	}
}
