/*
 * Gson type token for the reject-refund reply. As a subclass it keeps the generic argument, so
 * getType() yields ResponseEntity<OrderDetailEntity>.
 */
package com.drarivel.schomemaster.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schomemaster.entity.OrderDetailEntity;
import com.drarivel.schomemaster.entity.ResponseEntity;

class RejectRefundTypeToken extends TypeToken<ResponseEntity<OrderDetailEntity>>{

	final RejectRefundResponseListener outer;
	
	RejectRefundTypeToken(RejectRefundResponseListener outer){
		this.outer = outer;
	}
	
}
