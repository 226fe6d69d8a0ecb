/*
 * TypeToken subclass whose getType yields ResponseEntity<MyOrderEntity>, so Gson can parse order
 * replies with their generic data type; the activity reference is only stored.
 */
package com.drarivel.schomemaster.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schomemaster.entity.MyOrderEntity;
import com.drarivel.schomemaster.entity.ResponseEntity;

 class NewOrderListTypeToken extends TypeToken<ResponseEntity<MyOrderEntity>> {
    private final NewMyOrderActivity activity;
     NewOrderListTypeToken(NewMyOrderActivity newMyOrderActivity) {
        activity = newMyOrderActivity;
    }

}
