/*
 * Failure callback for the exit request that only prints the VolleyError to standard output, so
 * the user sees no message.
 */
package com.drarivel.schomemaster.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ExitOrganizationErrorListener implements Response.ErrorListener {

	final ExitOrganizationClickListener parent;

	ExitOrganizationErrorListener(final ExitOrganizationClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		System.out.println("arg0:" + error);
	}
}
