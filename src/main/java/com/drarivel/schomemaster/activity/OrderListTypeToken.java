/*
 * TypeToken subclass that carries ResponseEntity<MyOrderEntity> for Gson, so the order list data
 * keeps its element type; the activity reference is only stored.
 */
package com.drarivel.schomemaster.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schomemaster.entity.MyOrderEntity;
import com.drarivel.schomemaster.entity.ResponseEntity;

 class OrderListTypeToken extends TypeToken<ResponseEntity<MyOrderEntity>> {
     OrderListTypeToken(MyOrderActivity myOrderActivity) {
        activity = myOrderActivity;
    }

    private final MyOrderActivity activity;

}
