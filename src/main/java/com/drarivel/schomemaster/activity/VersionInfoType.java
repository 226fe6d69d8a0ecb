/*
 * Gson type token capturing ResponseEntity<JsonObject> for VersionCheckListener. The listener
 * field is only stored.
 */
package com.drarivel.schomemaster.activity;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.drarivel.schomemaster.entity.ResponseEntity;

class VersionInfoType extends TypeToken<ResponseEntity<JsonObject>> {

	final VersionCheckListener listener;

	VersionInfoType(VersionCheckListener listener) {
		this.listener = listener;
	}
}
