/*
 * Lets Gson obtain the runtime type ResponseEntity<Object> for the delete response through
 * getType.
 */
package com.drarivel.schomemaster.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schomemaster.entity.ResponseEntity;

class TaskDeleteTypeToken extends TypeToken<ResponseEntity<Object>> {
	final TaskDeleteResponseListener owner;

	TaskDeleteTypeToken(TaskDeleteResponseListener owner) {
		this.owner = owner;
	}
}
