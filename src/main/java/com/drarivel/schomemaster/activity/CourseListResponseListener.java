/*
 * Handles the reply to the course and class list request. The string is parsed with Gson into a
 * ResponseEntity of TeacherInfoEntity, and loading is finished first. On success the teacher's
 * course list replaces the adapter's items; a failure status shows the server message as a toast.
 */
package com.drarivel.schomemaster.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schomemaster.entity.ResponseEntity;
import com.drarivel.schomemaster.entity.TeacherInfoEntity;

import java.util.List;

class CourseListResponseListener implements Response.Listener {
	final CourseManageActivity activity;

	CourseListResponseListener(CourseManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object response) {
		// The reply is cast to String, so the request must deliver its body as a string.
		parseCourseListResponse((String) response);
	}

	/**
	 * 解析课程、班级列表请求响应
	 */
	public void parseCourseListResponse(String response) {
		Gson gson = new Gson();
		ResponseEntity<TeacherInfoEntity> responseEntity = gson.fromJson(response,
				new CourseListResponseType(this).getType());

		// Loading is finished on every reply, so the spinner also stops on a failure.
		activity.finishLoading();
		// A null parse result, as Gson returns for empty input, changes nothing beyond ending the
		// loading.
		if (responseEntity != null) {
			if (responseEntity.isStatusSuccess()) {
				TeacherInfoEntity teacherInfoEntity = responseEntity.getDataInfo().getSingleData();
				List<TeacherInfoEntity.CourseListEntity> courseList = teacherInfoEntity.getCourseList();

				// A null list keeps the current items rather than clearing the adapter.
				if (courseList != null) {
					activity.courseAdapter.refreshItems(courseList);
				}
			} else {
				activity.showToast(responseEntity.getMessage());
			}
		}
	}
}
