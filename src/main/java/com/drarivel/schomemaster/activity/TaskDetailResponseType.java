/*
 * Gson type token that captures ResponseEntity<Object> at runtime through its generic superclass,
 * so the data part parses without a fixed type; the listener reference is only stored.
 */
package com.drarivel.schomemaster.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schomemaster.entity.ResponseEntity;

/**
 * Type token for ResponseEntity<Object>, used by TaskCancelResponseListener.
 */
class TaskDetailResponseType extends TypeToken<ResponseEntity<Object>> {
	final TaskCancelResponseListener activity;
	
	TaskDetailResponseType(TaskCancelResponseListener paramTaskDetailResponseListener) {
		activity = paramTaskDetailResponseListener;
	}
}
