/*
 * Runs when the call confirmation is accepted: it closes the dialog and starts a call to the
 * organization's contact phone, reaching the activity through the chain of owner fields.
 */
package com.drarivel.schomemaster.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.drarivel.schomemaster.entity.OrganizationEntity;

class CallConfirmListener2 implements DialogInterface.OnClickListener {

	final CallButtonClickListener owner;
	private final OrganizationEntity organization;

	CallConfirmListener2(CallButtonClickListener callbuttonclicklistener, OrganizationEntity organizationentity) {
		super();
		owner = callbuttonclicklistener;
		organization = organizationentity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// The phone is appended to the tel: scheme as it is; ACTION_CALL places the call directly
		// instead of opening the dialer.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse((new StringBuilder()).append("tel:").append(organization.TrainSchoolContactPhone).toString()));
		// owner.owner.owner leads from CallButtonClickListener through OrganizationListAdapter2 to
		// OrganizationListActivity, which starts the call.
		owner.owner.owner.startActivity(intent);
	}
}
