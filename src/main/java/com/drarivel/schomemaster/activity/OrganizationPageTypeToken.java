/*
 * Gives Gson the ResponseEntity<OrganizationEntity> type for a full organization page reply; the
 * subclass keeps the generic argument past erasure.
 */
package com.drarivel.schomemaster.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schomemaster.entity.OrganizationEntity;
import com.drarivel.schomemaster.entity.ResponseEntity;

class OrganizationPageTypeToken extends TypeToken<ResponseEntity<OrganizationEntity>> {

	final OrganizationPageResponseListener owner;

	OrganizationPageTypeToken(OrganizationPageResponseListener organizationpageresponselistener) {
		super();
		owner = organizationpageresponselistener;
	}
}
