/*
 * Exit button handler, set only for Status 0, that calls postJoinTrainSchoolByType with type 3 for
 * the current school code. Replies go to ExitOrganizationResponseListener.
 */
package com.drarivel.schomemaster.activity;

import android.view.View;

import com.drarivel.schomemaster.api.ServerApi;

/**
 * 退出机构
 */
class ExitOrganizationClickListener implements View.OnClickListener {

	final CheckOrganizationResponseListener parent;

	ExitOrganizationClickListener(final CheckOrganizationResponseListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onClick(View view) {
		ServerApi.postJoinTrainSchoolByType(parent.activity.organizedEntity.TrainSchoolCode, 3,
				new ExitOrganizationResponseListener(this),
				new ExitOrganizationErrorListener(this));
	}
}
