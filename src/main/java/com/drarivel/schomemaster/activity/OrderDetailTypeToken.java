/*
 * Gives Gson the generic type ResponseEntity<OrderDetailEntity> through a TypeToken subclass, so
 * the detail reply's data parses into OrderDetailEntity; the listener is only stored.
 */
package com.drarivel.schomemaster.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schomemaster.entity.OrderDetailEntity;
import com.drarivel.schomemaster.entity.ResponseEntity;

 class OrderDetailTypeToken extends TypeToken<ResponseEntity<OrderDetailEntity>> {
     OrderDetailTypeToken(OrderDetailResponseListener orderDetailResponseListener) {
        listener = orderDetailResponseListener;
    }

    private final OrderDetailResponseListener listener;

}
