/*
 * Volley error handler that shows the get_data_fail string resource through the activity's
 * showToastRes, whatever the error is.
 */
package com.drarivel.schomemaster.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarivel.schomemaster.R;

class VerifyCodeErrorListener implements Response.ErrorListener {
	final GetVerifyCodeActivity activity;

	VerifyCodeErrorListener(final GetVerifyCodeActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		activity.showToastRes(R.string.get_data_fail);
	}
}
