/*
 * Parses a teacher response and prints the body and the server message, without changing the
 * screen.
 */
package com.drarivel.schomemaster.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schomemaster.entity.ResponseEntity;
import com.drarivel.schomemaster.entity.TeacherDetailEntity;

class TechTeacherResponseListener implements Response.Listener<String> {
	final TechDetailActivity activity;

	TechTeacherResponseListener(TechDetailActivity activity) {
		this.activity = activity;
	}

	public void onResponse(String response) {
		handleTeacherResponse(response);
	}

	public void handleTeacherResponse(String response) {
		System.out.println("onResponse:" + response);
		TechTeacherTypeToken tt = new TechTeacherTypeToken(this);
		ResponseEntity<TeacherDetailEntity> entity = (ResponseEntity<TeacherDetailEntity>) new Gson()
				.fromJson(response, tt.getType());
		// The parsed entity is not checked for null before its message is read.
		System.out.println(entity.getMessage());
	}
}
