/*
 * Reject button handler that chooses the school code by ValidType the same way approval does, then
 * calls submitCheck with -1 instead of 1.
 */
package com.drarivel.schomemaster.activity;

import android.view.View;

class RejectClickListener implements View.OnClickListener {

	final CheckOrganizationResponseListener parent;

	RejectClickListener(final CheckOrganizationResponseListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onClick(View view) {
		String trainSchoolCode = "";
		// ValidType 0 passes TrainSchoolCode; every other value passes an empty string.
		if (parent.activity.organizedEntity.ValidType == 0) {
			trainSchoolCode = parent.activity.organizedEntity.TrainSchoolCode;
		} else if (parent.activity.organizedEntity.ValidType == 1) {
			trainSchoolCode = "";
		}

		parent.activity.submitCheck(trainSchoolCode, -1);
	}
}
