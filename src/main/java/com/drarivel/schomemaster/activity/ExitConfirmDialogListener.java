/*
 * Confirm button of the exit dialog that posts an application request of type 3 with id 0 for the
 * current school code. The code is reached through three parent hops to
 * CheckOrganizationResponseListener.
 */
package com.drarivel.schomemaster.activity;

import android.content.DialogInterface;

import com.drarivel.schomemaster.api.ServerApi;

class ExitConfirmDialogListener implements android.content.DialogInterface.OnClickListener {

	final ExitOrganizationResponseListener parent;

	ExitConfirmDialogListener(final ExitOrganizationResponseListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		ServerApi.postApplication(parent.parent.parent.activity.organizedEntity.TrainSchoolCode, 3, 0,
				new ExitConfirmResponseListener(this),
				new ExitConfirmErrorListener(this));
	}
}
