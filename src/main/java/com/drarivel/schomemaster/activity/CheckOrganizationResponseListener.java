/*
 * Turns the organization-status reply into the screen's state by parsing a typed ResponseEntity
 * and storing its single CheckOrganizedEntity on the activity. It then sets the labels and buttons
 * according to Status. The click listeners created here read that stored organizedEntity later
 * through their parent reference. A null parse does nothing; a failure status only toasts the
 * message.
 */
package com.drarivel.schomemaster.activity;

import android.view.View;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schomemaster.entity.CheckOrganizedEntity;
import com.drarivel.schomemaster.entity.ResponseEntity;

/**
 * 机构审核信息结果
 */
class CheckOrganizationResponseListener implements Response.Listener<String> {

	final CheckOrganizationActivity activity;

	CheckOrganizationResponseListener(final CheckOrganizationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(String response) {
		handleResponse(response);
	}
	
	public void handleResponse(String response) {
		ResponseEntity<CheckOrganizedEntity> responseEntity = (ResponseEntity<CheckOrganizedEntity>)new Gson().fromJson(response,
				new CheckOrganizedEntityType(this).getType());
		if (responseEntity != null) {
			if (responseEntity.isStatusSuccess()) {
				activity.organizedEntity = responseEntity.getDataInfo().getSingleData();
				if (activity.organizedEntity != null) {
					// Status 0 shows ValidDate with an exit button, 1 shows CreateDatetime with a
					// cancel button, and 2 shows StatusRemark with agree and reject buttons. Any
					// other value leaves the views unchanged.
					switch (activity.organizedEntity.Status) {
					case 0:// 已加入，显示有效期
						activity.organizedNameText.setText(activity.organizedEntity.TrainSchoolName);
						// split("T")[0] keeps the text before the first T, so a value shaped like
						// dateTtime shows only its date part.
						activity.organizedInfoText.setText(activity.organizedEntity.ValidDate.split("T")[0]);
						activity.cancelBtn.setText("退出");
						activity.cancelBtn.setOnClickListener(new ExitOrganizationClickListener(this));
						break;
					case 1:// 申请时间
						activity.organizedNameText.setText(activity.organizedEntity.TrainSchoolName);
						activity.organizedInfoText.setText(activity.organizedEntity.CreateDatetime.split("T")[0]);
						activity.cancelBtn.setText("取消申请");
						activity.cancelBtn.setOnClickListener(new CancelApplyClickListener(this));
						break;
					case 2:// 同意，拒绝 申请信息
						activity.organizedNameText.setText(activity.organizedEntity.TrainSchoolName);
						activity.organizedInfoText.setText(activity.organizedEntity.StatusRemark);
						// Only this case makes agreeBtn visible; the other cases use cancelBtn
						// alone.
						activity.agreeBtn.setVisibility(View.VISIBLE);
						
						activity.agreeBtn.setText("同意");
						activity.cancelBtn.setText("拒绝");
						activity.agreeBtn.setOnClickListener(new ApproveClickListener(this));
						activity.cancelBtn.setOnClickListener(new RejectClickListener(this));
						break;
					}
				}
			} else {
				activity.showToast(responseEntity.getMessage());
			}
		}
	}
}
