/*
 * Error callback that shows the VolleyError's message as a toast on CheckOrganizationActivity, so
 * request failures reach the user.
 */
package com.drarivel.schomemaster.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CheckOrganizationVolleyErrorListener implements Response.ErrorListener {

	final CheckOrganizationActivity activity;

	CheckOrganizationVolleyErrorListener(final CheckOrganizationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.showToast(error.getMessage());
	}
}
