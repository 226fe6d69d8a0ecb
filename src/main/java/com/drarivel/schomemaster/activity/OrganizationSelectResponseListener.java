/*
 * Handles the reply to choosing an organization from the list. After closing the progress dialog
 * and parsing the reply, a status code of 2 shows a confirmation dialog whose confirm button runs
 * the bind request through OrganizationSelectDialogListener. A success status returns the chosen
 * organization to the caller and closes the screen; any other reply shows the server's message.
 */
package com.drarivel.schomemaster.activity;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schomemaster.chat.DialogHelper;
import com.drarivel.schomemaster.chat.LogUtils;
import com.drarivel.schomemaster.entity.OrganizationEntity;
import com.drarivel.schomemaster.entity.ResponseEntity;
import com.drarivel.schomemaster.widget.CustomAlertDialog;

class OrganizationSelectResponseListener implements
		Response.Listener<String> {

	final NewOrganizationListActivity activity;
	private final OrganizationEntity organization;
	
	OrganizationSelectResponseListener(NewOrganizationListActivity activity,OrganizationEntity organization){
		this.activity = activity;
		this.organization = organization;
	}
	
	@Override
	public void onResponse(String result) {
		handleResponse(result);
	}

	public void handleResponse(String response) {
		LogUtils.logResponse(response);
		
		Gson gson = new Gson();
		// The progress dialog is closed before parsing, so it is gone whichever branch follows,
		// even if fromJson throws.
		DialogHelper.dismissProgress();
		// Parsing with the raw class leaves any payload untyped; only the status code and the
		// message are read.
		ResponseEntity<OrganizationEntity> responseEntity = gson.fromJson(response, ResponseEntity.class);
		// Status 2 is tested before isStatusSuccess, so a reply with code 2 always takes the
		// confirmation path, even if it would also count as success.
		if(responseEntity.getStatusCode() == 2){
			CustomAlertDialog confirmDialog = new CustomAlertDialog(activity, 1);
			confirmDialog.setMessage(responseEntity.getMessage());
			confirmDialog.setConfirmListener(new OrganizationSelectDialogListener(this, organization));
			confirmDialog.show();
		}else if(responseEntity.isStatusSuccess()){
			activity.showToast(responseEntity.getMessage());
			Intent intent = new Intent();
			// The caller must read the organization back under the key "organization"; putExtra
			// accepts it only because OrganizationEntity is Serializable or Parcelable.
			intent.putExtra("organization", organization);
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}else{
			activity.showToast(responseEntity.getMessage());
		}
		
	}

}
