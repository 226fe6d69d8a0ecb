/*
 * Prints each Volley error for the teacher detail screen to standard output and changes nothing on
 * screen.
 */
package com.drarivel.schomemaster.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class TechDetailErrorLogListener implements Response.ErrorListener {
	final TechDetailActivity activity;

	TechDetailErrorLogListener(TechDetailActivity activity) {
		this.activity = activity;
	}

	public void onErrorResponse(VolleyError error) {
		System.out.println("VolleyError:" + error);
	}
}
