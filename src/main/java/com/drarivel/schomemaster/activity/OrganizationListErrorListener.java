/*
 * Error callback for the organization list request. It only closes the shared progress dialog
 * opened through DialogHelper, leaving the list and its refresh indicator as they were.
 */
package com.drarivel.schomemaster.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarivel.schomemaster.chat.DialogHelper;

class OrganizationListErrorListener implements Response.ErrorListener {

	final NewOrganizationListActivity activity;
	
	OrganizationListErrorListener(NewOrganizationListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onErrorResponse(VolleyError result) {
		
		DialogHelper.dismissProgress();
		
	}

}
