package com.drarivel.schomemaster.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schomemaster.entity.ResponseEntity;

/**
 * Type token for ResponseEntity<Object>, used by TaskDetailResponseListener2.
 */
class TaskDetailResponseType extends TypeToken<ResponseEntity<Object>> {
	final TaskDetailResponseListener2 activity;
	
	TaskDetailResponseType(TaskDetailResponseListener2 paramTaskDetailResponseListener) {
		activity = paramTaskDetailResponseListener;
	}
}
