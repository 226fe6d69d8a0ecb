/*
 * Carries the same generic type as OrderListTypeToken, ResponseEntity<MyOrderEntity>, for Gson's
 * fromJson; the constructor only stores the activity reference.
 */
package com.drarivel.schomemaster.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schomemaster.entity.MyOrderEntity;
import com.drarivel.schomemaster.entity.ResponseEntity;

 class OrderPageTypeToken extends TypeToken<ResponseEntity<MyOrderEntity>> {
     OrderPageTypeToken(MyOrderActivity myOrderActivity) {
        activity = myOrderActivity;
    }

    private final MyOrderActivity activity;

}
