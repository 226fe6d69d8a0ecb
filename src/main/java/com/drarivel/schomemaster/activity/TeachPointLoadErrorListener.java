/*
 * Closes the progress dialog and shows the Volley error message as a toast when a TeachPointTo
 * request fails.
 */
package com.drarivel.schomemaster.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarivel.schomemaster.chat.DialogHelper;

class TeachPointLoadErrorListener implements Response.ErrorListener {
	final TeachPointTo activity;

	TeachPointLoadErrorListener(TeachPointTo activity) {
		this.activity = activity;
	}

	public void onErrorResponse(VolleyError error) {
		// The progress dialog is closed first, so it does not stay on screen after the failure.
		DialogHelper.dismissProgress();
		this.activity.showToast(error.getMessage());
	}
}
