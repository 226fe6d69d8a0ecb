/*
 * Confirms a school change. When the dialog button is pressed, it closes the dialog and posts a
 * join request built from the organization's account, code and name. The reply goes to
 * SchoolJoinResponseListener, which reaches the activity through this object; errors go to
 * AppConfig's shared error listener.
 */
package com.drarivel.schomemaster.activity;

import android.content.DialogInterface;

import com.drarivel.schomemaster.api.ServerApi;
import com.drarivel.schomemaster.config.AppConfig;
import com.drarivel.schomemaster.entity.OrganizationEntity;

class ChangeSchoolDialogListener implements DialogInterface.OnClickListener {

	final OrganizationListActivity activity;
	private final OrganizationEntity organization;

	ChangeSchoolDialogListener(OrganizationListActivity organizationlistactivity, OrganizationEntity organizationentity) {
		super();
		activity = organizationlistactivity;
		organization = organizationentity;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		ServerApi.postJoinTrainSchoolByName(organization.Account, organization.TrainSchoolCode, organization.TrainSchoolName, new SchoolJoinResponseListener(this, organization),
				AppConfig.errorListener);
	}
}
