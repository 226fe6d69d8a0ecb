/*
 * Carries ResponseEntity<OrganizationEntity> to Gson for parsing an extra organization page; the
 * subclass keeps the generic argument past erasure.
 */
package com.drarivel.schomemaster.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schomemaster.entity.OrganizationEntity;
import com.drarivel.schomemaster.entity.ResponseEntity;

class OrganizationMoreTypeToken2 extends TypeToken<ResponseEntity<OrganizationEntity>> {

	final OrganizationMoreResponseListener2 owner;

	OrganizationMoreTypeToken2(OrganizationMoreResponseListener2 organizationmoreresponselistener2) {
		super();
		owner = organizationmoreresponselistener2;
	}
}
