/*
 * Gson type token for ResponseEntity<TaskManageEntity>, so list data parses into TaskManageEntity
 * objects; the listener reference is only stored.
 */
package com.drarivel.schomemaster.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schomemaster.entity.ResponseEntity;
import com.drarivel.schomemaster.entity.TaskManageEntity;

class TaskManageResponseType extends
		TypeToken<ResponseEntity<TaskManageEntity>> {
	final TaskManageResponseListener activity;

	TaskManageResponseType(TaskManageResponseListener paramTaskManageResponseListener) {
		activity = paramTaskManageResponseListener;
	}
}
