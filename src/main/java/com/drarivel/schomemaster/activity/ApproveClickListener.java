/*
 * Approve button handler that picks a school code from the activity's shared organizedEntity by
 * its ValidType, then calls submitCheck with flag 1.
 */
package com.drarivel.schomemaster.activity;

import android.view.View;

class ApproveClickListener implements View.OnClickListener {

	final CheckOrganizationResponseListener parent;

	ApproveClickListener(final CheckOrganizationResponseListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		String trainSchoolCode = "";
		
		// ValidType 0 passes TrainSchoolCode; ValidType 1 or any other value leaves the code
		// empty.
		if (parent.activity.organizedEntity.ValidType == 0) {
			trainSchoolCode = parent.activity.organizedEntity.TrainSchoolCode;
		} else if (parent.activity.organizedEntity.ValidType == 1) {
			trainSchoolCode = "";
		}

		parent.activity.submitCheck(trainSchoolCode, 1);
	}

}
