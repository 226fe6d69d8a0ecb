/*
 * Gson type token for a raw ResponseEntity. The listener it stores is kept but never read by the
 * token.
 */
package com.drarivel.schomemaster.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schomemaster.entity.ResponseEntity;

class GenericResponseType extends TypeToken<ResponseEntity> {

	final AddClassResponseListener listener;

	GenericResponseType(AddClassResponseListener listener) {
		this.listener = listener;
	}
}
