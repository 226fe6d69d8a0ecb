/*
 * Parses the student list response and, on success, replaces the activity's students and refreshes
 * the list adapter.
 */
package com.drarivel.schomemaster.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schomemaster.entity.ResponseEntity;
import com.drarivel.schomemaster.entity.StudentEntity;

class StudentListResponseListener implements Response.Listener {
	final TeachPointTo activity;

	StudentListResponseListener(TeachPointTo activity) {
		this.activity = activity;
	}

	/**
	 * The listener is a raw type, so the response arrives as Object and is cast to the String
	 * body.
	 */
	public void onResponse(Object response) {
		handleStudentList((String) response);
	}

	public void handleStudentList(String response) {
		ResponseEntity<StudentEntity> entity = new Gson().fromJson(response,
				new StudentListTypeToken(this).getType());
		// A null parse result or a failed status leaves the current list and adapter unchanged.
		if ((entity != null) && (entity.isStatusSuccess())) {
			this.activity.students = entity.getDataInfo().getListData();
			this.activity.adapter.refreshItems(this.activity.students);
		}
	}
}
