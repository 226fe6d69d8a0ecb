/*
 * Receives Volley errors for the teacher detail screen and takes no action on them.
 */
package com.drarivel.schomemaster.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class TechDetailErrorListener implements Response.ErrorListener {
	final TechDetailActivity activity;

	TechDetailErrorListener(TechDetailActivity activity) {
		this.activity = activity;
	}

	public void onErrorResponse(VolleyError error) {
	}
}
