/*
 * Gson type token for ResponseEntity<MessageEntity>, so the page data parses into MessageEntity
 * objects rather than untyped maps; the listener reference is only stored.
 */
package com.drarivel.schomemaster.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schomemaster.entity.MessageEntity;
import com.drarivel.schomemaster.entity.ResponseEntity;

class SystemMessageResponseType extends TypeToken<ResponseEntity<MessageEntity>> {
	final SystemMessageResponseListener activity;
	
	SystemMessageResponseType(SystemMessageResponseListener paramSystemMessageResponseListener) {
		activity = paramSystemMessageResponseListener;
	}
}
