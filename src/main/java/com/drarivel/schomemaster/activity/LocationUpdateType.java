/*
 * Gson type token for a raw ResponseEntity, used by LocationUpdateListener. The listener field is
 * only stored.
 */
package com.drarivel.schomemaster.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schomemaster.entity.ResponseEntity;

class LocationUpdateType extends TypeToken<ResponseEntity> {

	final LocationUpdateListener listener;

	LocationUpdateType(LocationUpdateListener listener) {
		this.listener = listener;
	}
}
