/*
 * Parses the class order reply for the CoursePointTo screen. A null parse shows the get-data-fail
 * toast. A success stores the order in the activity, fills the course name and paid count, then
 * calls refresh. A failure status changes nothing.
 */
package com.drarivel.schomemaster.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.chat.LogUtils;
import com.drarivel.schomemaster.entity.ClassOrderEntity;
import com.drarivel.schomemaster.entity.ResponseEntity;

class PointToResponseListener implements Response.Listener {
	final CoursePointTo activity;

	PointToResponseListener(CoursePointTo activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object response) {
		parseClassOrderResponse((String) response);
	}

	/**
	 * 解析响应数据
	 */
	public void parseClassOrderResponse(String response) {
		LogUtils.debug(response);

		Gson gson = new Gson();
		ResponseEntity<ClassOrderEntity> responseEntity = gson.fromJson(response,
				new ClassOrderResponseType(this).getType());

		if (responseEntity == null) {
			activity.showToastRes(R.string.get_data_fail);
			return;
		}

		// 数据加载成功
		if (responseEntity.isStatusSuccess()) {
			activity.orderEntity = (ClassOrderEntity) responseEntity.getDataInfo().getSingleData();
			// '|' is removed from the name, the same way as in the course list.
			activity.courseNameTv.setText(activity.orderEntity.getTeachFullName().replace("|", ""));
			// Concatenating with "" makes a string, so setText shows the number instead of
			// treating it as a resource id.
			activity.payNumberTv.setText(activity.orderEntity.getStudentCount() + "");
			// classOrder is set too; TeachPointToClickListener reads the subject id from it.
			activity.classOrder = responseEntity.getDataInfo().getSingleData();
			activity.refresh();
		}
	}
}
