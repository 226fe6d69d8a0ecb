/*
 * Gson type token for a plain ResponseEntity, used by the cancel-class listener to parse replies;
 * the listener reference is only stored.
 */
package com.drarivel.schomemaster.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schomemaster.entity.ResponseEntity;

class ResponseEntityTypeToken extends TypeToken<ResponseEntity> {
	final CancelClassResponseListener outerListener;

	ResponseEntityTypeToken(CancelClassResponseListener listener) {
		this.outerListener = listener;
		
	}
}
