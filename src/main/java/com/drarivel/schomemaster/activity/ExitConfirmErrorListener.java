/*
 * Failure callback for the confirmed exit request; it keeps its dialog listener and takes no
 * action on a VolleyError.
 */
package com.drarivel.schomemaster.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ExitConfirmErrorListener implements Response.ErrorListener {

	final ExitConfirmDialogListener parent;

	ExitConfirmErrorListener(final ExitConfirmDialogListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		
	}
}
