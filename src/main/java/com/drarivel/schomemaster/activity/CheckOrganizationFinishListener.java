/*
 * Reply handler on CheckOrganizationActivity that toasts the server message. Only on a success
 * status does it also mark the result RESULT_OK and finish the activity.
 */
package com.drarivel.schomemaster.activity;

import android.app.Activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schomemaster.entity.ResponseEntity;

class CheckOrganizationFinishListener implements Response.Listener<String> {

	final CheckOrganizationActivity activity;

	CheckOrganizationFinishListener(final CheckOrganizationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(String response) {
		handleResponse(response);
	}
	
	public void handleResponse(String response) {
		ResponseEntity<Object> result = new Gson().fromJson(response, ResponseEntity.class);
		if (result.isStatusSuccess()) {
			activity.showToast(result.getMessage());
			// setResult runs before finish so the result is already set when the activity closes
			// and returns to its caller.
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		} else {
			activity.showToast(result.getMessage());
		}
	}
}
