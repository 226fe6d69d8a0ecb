/*
 * Gson type token for the refund confirmation reply. As a subclass it keeps the generic argument,
 * so getType() yields ResponseEntity<OrderDetailEntity>.
 */
package com.drarivel.schomemaster.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schomemaster.entity.OrderDetailEntity;
import com.drarivel.schomemaster.entity.ResponseEntity;

class ReimburseResponseTypeToken extends TypeToken<ResponseEntity<OrderDetailEntity>>{

	final ReimburseResponseListener outer;
	
	ReimburseResponseTypeToken(ReimburseResponseListener outer){
		this.outer = outer;
	}
	
}
