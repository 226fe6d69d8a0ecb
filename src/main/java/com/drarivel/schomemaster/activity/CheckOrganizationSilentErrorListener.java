/*
 * Error callback that holds CheckOrganizationActivity but ignores the VolleyError, so a failed
 * request shows nothing to the user.
 */
package com.drarivel.schomemaster.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 静默数据-失败回调
 */
class CheckOrganizationSilentErrorListener implements Response.ErrorListener {

	final CheckOrganizationActivity activity;

	CheckOrganizationSilentErrorListener(final CheckOrganizationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		
	}
}
