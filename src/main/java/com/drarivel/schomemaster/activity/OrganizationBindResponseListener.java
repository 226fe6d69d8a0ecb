/*
 * Handles the server reply to the organization bind request by parsing it as a ResponseEntity and
 * reaching the list activity through the dialog listener and the select response listener. On
 * success it shows the server's message, returns RESULT_OK to the caller and closes the activity.
 * Otherwise it only shows the message.
 */
package com.drarivel.schomemaster.activity;

import android.app.Activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schomemaster.entity.OrganizationEntity;
import com.drarivel.schomemaster.entity.ResponseEntity;

class OrganizationBindResponseListener implements
		Response.Listener<String> {

	final OrganizationSelectDialogListener parent;
	
	OrganizationBindResponseListener(OrganizationSelectDialogListener parent){
		this.parent = parent;
	}
	
	@Override
	public void onResponse(String result) {
		handleResponse(result);
	}

	public void handleResponse(String response) {
		
		Gson gson = new Gson();
		// Parsing with the raw class leaves the generic payload untyped; only the status and the
		// message are read here.
		ResponseEntity<OrganizationEntity> responseEntity = gson.fromJson(response, ResponseEntity.class);
		if(responseEntity.isStatusSuccess()){
			parent.parent.activity.showToast(responseEntity.getMessage());
			// RESULT_OK is set without an intent, unlike the direct select path, which also
			// returns the chosen organization.
			parent.parent.activity.setResult(Activity.RESULT_OK);
			parent.parent.activity.finish();
		}else{
			parent.parent.activity.showToast(responseEntity.getMessage());
		}
		
	}

}
