/*
 * Gson type token that keeps the full generic type ResponseEntity<ClassOrderEntity>, so the class
 * order reply parses with its type argument intact.
 */
package com.drarivel.schomemaster.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schomemaster.entity.ClassOrderEntity;
import com.drarivel.schomemaster.entity.ResponseEntity;

/**
 * 用于解析响应数据
 */
class ClassOrderResponseType extends TypeToken<ResponseEntity<ClassOrderEntity>> {
	final PointToResponseListener listener;
	ClassOrderResponseType(PointToResponseListener listener) {
		this.listener = listener;
	}
}
