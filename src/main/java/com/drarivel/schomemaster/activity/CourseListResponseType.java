/*
 * Gson type token that keeps the full generic type ResponseEntity<TeacherInfoEntity> for parsing
 * the course and class list reply.
 */
package com.drarivel.schomemaster.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schomemaster.entity.ResponseEntity;
import com.drarivel.schomemaster.entity.TeacherInfoEntity;

/**
 * 用于解析课程、班级列表响应数据
 */
class CourseListResponseType extends TypeToken<ResponseEntity<TeacherInfoEntity>> {
	final CourseListResponseListener listener;
	CourseListResponseType(CourseListResponseListener listener) {
		this.listener = listener;
	}
}
