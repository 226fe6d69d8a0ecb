package com.drarivel.schomemaster.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schomemaster.entity.ResponseEntity;

/**
 * Carries the raw ResponseEntity type for status-only replies.
 */
class GenericResponseType extends TypeToken<ResponseEntity> {

	final StatusResponseListener listener;

	GenericResponseType(StatusResponseListener listener) {
		this.listener = listener;
	}
}
