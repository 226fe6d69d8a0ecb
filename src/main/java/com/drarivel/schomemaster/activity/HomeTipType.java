/*
 * Gson type token capturing ResponseEntity<JsonObject> for HomeTipListener. The stored listener is
 * only held.
 */
package com.drarivel.schomemaster.activity;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.drarivel.schomemaster.entity.ResponseEntity;

class HomeTipType extends TypeToken<ResponseEntity<JsonObject>> {

	final HomeTipListener listener;

	HomeTipType(HomeTipListener listener) {
		this.listener = listener;
	}
}
