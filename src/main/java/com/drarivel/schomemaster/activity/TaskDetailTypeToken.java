/*
 * Lets Gson obtain the runtime type ResponseEntity<TaskDetailInfoEntity> for the task detail
 * response through getType.
 */
package com.drarivel.schomemaster.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schomemaster.entity.ResponseEntity;
import com.drarivel.schomemaster.entity.TaskDetailInfoEntity;

class TaskDetailTypeToken extends TypeToken
		<ResponseEntity<TaskDetailInfoEntity>> {
	final TaskDetailResponseListener3 owner;

	TaskDetailTypeToken(TaskDetailResponseListener3 owner) {
		this.owner = owner;
	}
}
