/*
 * Gson type token for a raw ResponseEntity, used to parse the delete-course reply.
 */
package com.drarivel.schomemaster.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schomemaster.entity.ResponseEntity;

/**
 * 用于解析响应数据
 */
class DeleteResponseType extends TypeToken<ResponseEntity> {
	final DeleteCourseResponseListener listener;

	DeleteResponseType(DeleteCourseResponseListener listener) {
		this.listener = listener;
	}
}
