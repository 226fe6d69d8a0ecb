/*
 * On a Volley network error, shows the net_error string and turns the register control back on
 * through setRegistEnabled(true), so it can be used again.
 */
package com.drarivel.schomemaster.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarivel.schomemaster.R;

class BindPhoneNetErrorListener implements Response.ErrorListener {
	final BindPhoneActivity outerActivity;

	BindPhoneNetErrorListener(BindPhoneActivity activity) {
		this.outerActivity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		outerActivity.showToastRes(R.string.net_error);
		outerActivity.setRegistEnabled(true);
	}
}
