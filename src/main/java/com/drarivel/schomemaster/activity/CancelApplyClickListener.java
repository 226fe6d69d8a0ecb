/*
 * Cancel-application button handler that posts an application request of type 1 with the entity's
 * Id for the current school code. The reply goes to CancelApplyResponseListener and failures go to
 * CancelApplyErrorListener.
 */
package com.drarivel.schomemaster.activity;

import android.view.View;

import com.drarivel.schomemaster.api.ServerApi;

/**
 * 取消加入机构请求
 */
class CancelApplyClickListener implements View.OnClickListener {

	final CheckOrganizationResponseListener parent;

	CancelApplyClickListener(final CheckOrganizationResponseListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onClick(View view) {
		ServerApi.postApplication(parent.activity.organizedEntity.TrainSchoolCode, 1, parent.activity.organizedEntity.Id,
				new CancelApplyResponseListener(this),
				new CancelApplyErrorListener(this));
	}
}
