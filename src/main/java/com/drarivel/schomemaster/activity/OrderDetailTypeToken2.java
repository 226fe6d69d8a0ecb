/*
 * Gson type token for a response that wraps an OrderDetailEntity. Because it is a subclass,
 * getType() returns the full ResponseEntity<OrderDetailEntity> type instead of the erased raw
 * class.
 */
package com.drarivel.schomemaster.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schomemaster.entity.OrderDetailEntity;
import com.drarivel.schomemaster.entity.ResponseEntity;

class OrderDetailTypeToken2 extends TypeToken<ResponseEntity<OrderDetailEntity>>{

	final ReimburseDetailResponseListener outer;
	
	OrderDetailTypeToken2(ReimburseDetailResponseListener outer){
		this.outer = outer;
	}

}
