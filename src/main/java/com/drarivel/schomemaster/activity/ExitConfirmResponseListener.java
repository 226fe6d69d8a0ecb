/*
 * Handles the reply to the confirmed exit by toasting the server message. On a success status it
 * also sets RESULT_OK and finishes the check-organization screen.
 */
package com.drarivel.schomemaster.activity;

import android.app.Activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schomemaster.entity.ResponseEntity;

class ExitConfirmResponseListener implements Response.Listener<String> {

	final ExitConfirmDialogListener parent;

	ExitConfirmResponseListener(final ExitConfirmDialogListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onResponse(String response) {
		handleResponse(response);
	}
	
	public void handleResponse(String response) {
		ResponseEntity<Object> result = new Gson().fromJson(response, ResponseEntity.class);
		if (result.isStatusSuccess()) {
			// The four hops go dialog listener, exit response listener, exit click listener, then
			// CheckOrganizationResponseListener, whose activity is the screen.
			parent.parent.parent.parent.activity.showToast(result.getMessage());
			parent.parent.parent.parent.activity.setResult(Activity.RESULT_OK);
			parent.parent.parent.parent.activity.finish();
		} else {
			parent.parent.parent.parent.activity.showToast(result.getMessage());
		}
	}
}
