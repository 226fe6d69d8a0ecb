/*
 * Gives Gson the full generic type ResponseEntity<CouponEntity> through a TypeToken subclass, so
 * the list data parses as CouponEntity objects; the listener is only stored.
 */
package com.drarivel.schomemaster.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schomemaster.entity.CouponEntity;
import com.drarivel.schomemaster.entity.ResponseEntity;

 class CouponListTypeToken extends TypeToken<ResponseEntity<CouponEntity>> {
    private final CouponListResponseListener listener;
     CouponListTypeToken(CouponListResponseListener listener) {
        this.listener = listener;
    }

}
