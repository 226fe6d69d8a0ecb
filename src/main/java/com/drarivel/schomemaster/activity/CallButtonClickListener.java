/*
 * Asks for confirmation before dialing an organization's contact phone when its call button is
 * tapped. The dialog shows a localized prompt followed by the phone number, and
 * CallConfirmListener2 places the call if the user confirms.
 */
package com.drarivel.schomemaster.activity;

import android.view.View;

import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.entity.OrganizationEntity;
import com.drarivel.schomemaster.widget.CustomAlertDialog;

class CallButtonClickListener implements android.view.View.OnClickListener {

	/**
	 * The adapter that created this listener; its own owner field is the organization list
	 * activity, which serves as the dialog's context and string source.
	 */
	final OrganizationListAdapter2 owner;
	private final OrganizationEntity organization;

	CallButtonClickListener(OrganizationListAdapter2 organizationlistadapter2, OrganizationEntity organizationentity) {
		super();
		owner = organizationlistadapter2;
		organization = organizationentity;
	}

	public void onClick(View view) {
		CustomAlertDialog customalertdialog = new CustomAlertDialog(owner.owner, 1);
		customalertdialog.setMessage((new StringBuilder()).append(owner.owner.getString(R.string.call_phone_confirm))
				.append(organization.TrainSchoolContactPhone).toString());
		customalertdialog.setConfirmListener(new CallConfirmListener2(this, organization));
		customalertdialog.show();
	}
}
