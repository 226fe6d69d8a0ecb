/*
 * Gson TypeToken subclass that captures ResponseEntity<CheckOrganizedEntity>, so getType keeps the
 * generic payload type; it also stores the listener that created it.
 */
package com.drarivel.schomemaster.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schomemaster.entity.CheckOrganizedEntity;
import com.drarivel.schomemaster.entity.ResponseEntity;

class CheckOrganizedEntityType extends TypeToken<ResponseEntity<CheckOrganizedEntity>> {

	final CheckOrganizationResponseListener listener;

	CheckOrganizedEntityType(final CheckOrganizationResponseListener listener) {
		this.listener = listener;
	}
}
