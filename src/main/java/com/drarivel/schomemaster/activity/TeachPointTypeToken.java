/*
 * Lets Gson obtain the runtime type of the raw ResponseEntity for the submit response through
 * getType.
 */
package com.drarivel.schomemaster.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schomemaster.entity.ResponseEntity;

class TeachPointTypeToken extends TypeToken<ResponseEntity> {
	final TeachPointResponseListener owner;

	TeachPointTypeToken(TeachPointResponseListener owner) {
		this.owner = owner;
	}
}
