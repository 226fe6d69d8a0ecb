/*
 * Gson type token for an organization list reply. As a subclass it keeps the generic argument, so
 * getType() yields ResponseEntity<OrganizationEntity> for fromJson.
 */
package com.drarivel.schomemaster.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schomemaster.entity.OrganizationEntity;
import com.drarivel.schomemaster.entity.ResponseEntity;

class OrganizationListTypeToken extends TypeToken<ResponseEntity<OrganizationEntity>>{

	final OrganizationListResponseListener outer;
	
	OrganizationListTypeToken(OrganizationListResponseListener outer){
		this.outer = outer;
	}
}
