/*
 * Gson type token for a load-more organization reply. As a subclass it keeps the generic argument,
 * so getType() yields ResponseEntity<OrganizationEntity>.
 */
package com.drarivel.schomemaster.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schomemaster.entity.OrganizationEntity;
import com.drarivel.schomemaster.entity.ResponseEntity;

class OrganizationMoreTypeToken extends TypeToken<ResponseEntity<OrganizationEntity>>{

	final OrganizationMoreResponseListener outer;
	
	OrganizationMoreTypeToken(OrganizationMoreResponseListener outer){
		this.outer = outer;
	}
	
}
