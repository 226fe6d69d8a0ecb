/*
 * Gson type token for ResponseEntity<String> used by the rob-task listener; the listener reference
 * is only stored.
 */
package com.drarivel.schomemaster.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schomemaster.entity.ResponseEntity;

class RobTaskResponseType extends TypeToken<ResponseEntity<String>> {
	final RobTaskResponseListener activity;
	
	RobTaskResponseType(RobTaskResponseListener paramRobTaskResponseListener) {
		activity = paramRobTaskResponseListener;
	}
}
