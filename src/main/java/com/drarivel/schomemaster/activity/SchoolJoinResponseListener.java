/*
 * Completes a school change once the server accepts the join. The reply is logged, parsed as a
 * plain ResponseEntity and its message toasted. On success the chosen organization goes back to
 * the caller as the "organization" extra with RESULT_OK, and the activity closes.
 */
package com.drarivel.schomemaster.activity;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schomemaster.entity.OrganizationEntity;
import com.drarivel.schomemaster.entity.ResponseEntity;
import com.drarivel.schomemaster.chat.LogUtils;

class SchoolJoinResponseListener implements Response.Listener {

	final ChangeSchoolDialogListener owner;
	private final OrganizationEntity organization;

	SchoolJoinResponseListener(ChangeSchoolDialogListener changeschooldialoglistener, OrganizationEntity organizationentity) {
		super();
		owner = changeschooldialoglistener;
		organization = organizationentity;
	}

	@Override
	public void onResponse(Object object) {
		handleResponse((String) object);
	}

	public void handleResponse(String response) {
		LogUtils.info(response);
		Gson gson = new Gson();
		// Parsed with the raw class instead of a TypeToken, since only the status and message are
		// read.
		ResponseEntity obj = gson.fromJson(response, ResponseEntity.class);
		if (obj.isStatusSuccess()) {
			owner.activity.showToast(obj.getMessage());
			Intent resultIntent = new Intent();
			// putExtra only compiles with this entity because OrganizationEntity is Serializable
			// or Parcelable.
			resultIntent.putExtra("organization", organization);
			owner.activity.setResult(Activity.RESULT_OK, resultIntent);
			owner.activity.finish();
		} else {
			owner.activity.showToast(obj.getMessage());
		}
	}
}
