/*
 * Gson type token for ResponseEntity<String> used to parse the mark-read reply; the listener
 * reference is only stored.
 */
package com.drarivel.schomemaster.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schomemaster.entity.ResponseEntity;

class SystemMessageReadResponseType extends TypeToken<ResponseEntity<String>> {
	final SystemMessageReadListener activity;
	
	SystemMessageReadResponseType(SystemMessageReadListener paramSystemMessageReadListener) {
		activity = paramSystemMessageReadListener;
	}
}
