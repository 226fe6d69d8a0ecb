/*
 * Handles the call button on an organization list row by showing a confirmation dialog whose
 * message is a fixed prompt followed by the school's phone number. Only when the user confirms
 * does CallDialogClickListener place the call. The organization is captured for each row when the
 * adapter binds it.
 */
package com.drarivel.schomemaster.activity;

import android.view.View;

import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.entity.OrganizationEntity;
import com.drarivel.schomemaster.widget.CustomAlertDialog;

class CallSchoolClickListener implements View.OnClickListener {

	private final OrganizationEntity organization;
	final OrganizationListAdapter outer;
	
	CallSchoolClickListener(OrganizationListAdapter outer,OrganizationEntity organization){
		this.outer = outer;
		this.organization = organization;
	}
	
	@Override
	public void onClick(View v) {
		
		CustomAlertDialog confirmDialog = new CustomAlertDialog(outer.activity, 1);
		confirmDialog.setMessage(outer.activity.getString(R.string.call_phone_confirm) + organization.TrainSchoolContactPhone);
		confirmDialog.setConfirmListener(new CallDialogClickListener(this, organization));
		confirmDialog.show();

	}

}
