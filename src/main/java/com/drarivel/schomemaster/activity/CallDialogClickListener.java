/*
 * Confirm handler for the call-school dialog. It closes the dialog and starts a phone call to the
 * organization's contact number with ACTION_CALL. The call is launched from the organization list
 * activity, reached through the card's click listener and its adapter.
 */
package com.drarivel.schomemaster.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.drarivel.schomemaster.entity.OrganizationEntity;

class CallDialogClickListener implements DialogInterface.OnClickListener {

	private final OrganizationEntity organization;
	final CallSchoolClickListener outer;
	
	CallDialogClickListener(CallSchoolClickListener outer, OrganizationEntity organization){
		this.outer = outer;
		this.organization = organization;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {

		dialog.dismiss();
		// ACTION_CALL dials at once rather than opening the dialer, so it only starts if the app
		// holds the CALL_PHONE permission.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + organization.TrainSchoolContactPhone));
		outer.outer.activity.startActivity(intent);
		
	}

}
