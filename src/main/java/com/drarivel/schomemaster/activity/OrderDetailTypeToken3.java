package com.drarivel.schomemaster.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schomemaster.entity.OrderDetailEntity;
import com.drarivel.schomemaster.entity.ResponseEntity;

/**
 * Gives Gson the generic ResponseEntity<OrderDetailEntity> type needed for order detail replies;
 * the owner reference is only kept here.
 */
class OrderDetailTypeToken3 extends TypeToken<ResponseEntity<OrderDetailEntity>> {

	final OrderDetailResponseListener2 owner;

	OrderDetailTypeToken3(OrderDetailResponseListener2 orderdetailresponselistener2) {
		super();
		owner = orderdetailresponselistener2;
	}
}
