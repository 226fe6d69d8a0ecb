/*
 * Error callback for the organization bind request that is sent after the user confirms an
 * organization. The Volley error is received and nothing is done, so the activity stays open and
 * shows no message.
 */
package com.drarivel.schomemaster.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class OrganizationBindErrorListener implements Response.ErrorListener {

	final OrganizationSelectDialogListener parent;
	
	OrganizationBindErrorListener(OrganizationSelectDialogListener parent){
		this.parent = parent;
	}
	
	@Override
	public void onErrorResponse(VolleyError result) {

	}

}
