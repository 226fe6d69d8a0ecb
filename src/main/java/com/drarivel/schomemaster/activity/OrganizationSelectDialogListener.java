/*
 * Confirm handler for the dialog shown when selecting an organization returns status 2. It closes
 * the dialog and posts an application for that school code through ServerApi. The reply goes to
 * OrganizationBindResponseListener and failures go to OrganizationBindErrorListener; both hold
 * this listener so they can reach the activity.
 */
package com.drarivel.schomemaster.activity;

import android.content.DialogInterface;

import com.drarivel.schomemaster.api.ServerApi;
import com.drarivel.schomemaster.entity.OrganizationEntity;

class OrganizationSelectDialogListener implements DialogInterface.OnClickListener {

	final OrganizationSelectResponseListener parent;
	private final OrganizationEntity organization;
	
	OrganizationSelectDialogListener(OrganizationSelectResponseListener parent,OrganizationEntity organization) {
		this.parent = parent;
		this.organization = organization;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		ServerApi.postApplication(organization.TrainSchoolCode, 2, 0, new OrganizationBindResponseListener(this),new OrganizationBindErrorListener(this));
	}

}
