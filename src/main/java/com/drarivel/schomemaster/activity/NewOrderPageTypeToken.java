/*
 * Describes the generic type ResponseEntity<MyOrderEntity> for Gson, just as the list token does;
 * the constructor only keeps the activity reference.
 */
package com.drarivel.schomemaster.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schomemaster.entity.MyOrderEntity;
import com.drarivel.schomemaster.entity.ResponseEntity;

 class NewOrderPageTypeToken extends TypeToken<ResponseEntity<MyOrderEntity>> {
     NewOrderPageTypeToken(NewMyOrderActivity newMyOrderActivity) {
        activity = newMyOrderActivity;
    }

    private final NewMyOrderActivity activity;

}
