/*
 * Parses the delete-course reply. On success it removes the row at the stored position from the
 * adapter's items and redraws the list. The server message is toasted whether or not the delete
 * succeeded.
 */
package com.drarivel.schomemaster.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schomemaster.entity.ResponseEntity;

/**
 * 删除课程请求响应回调
 */
class DeleteCourseResponseListener implements Response.Listener {
	/**
	 * 当前删除中的课程索引
	 */
	private final int position;
	final CourseManageActivity activity;

	DeleteCourseResponseListener(CourseManageActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onResponse(Object response) {
		parseDeleteResponse((String) response);
	}

	/**
	 * 解析删除请求响应
	 */
	public void parseDeleteResponse(String response) {
		Gson gson = new Gson();
		ResponseEntity responseEntity = gson.fromJson(response,
				new DeleteResponseType(this).getType());

		if (responseEntity != null) {
			// 删除课程请求响应成功
			if (responseEntity.isStatusSuccess()) {
				// 从数据模型中删除当前项
				activity.courseAdapter.getItems().remove(position);
				activity.courseAdapter.notifyDataSetChanged();
			}
			activity.showToast(responseEntity.getMessage());
		}
	}
}
