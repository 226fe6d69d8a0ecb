/*
 * Gson TypeToken for ResponseEntity<PrepayEntity>. Each constructor records one creator, either
 * PrepayResponseListener or PayPrepayListener, and leaves the other field null.
 */
package com.drarivel.schomemaster.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schomemaster.entity.PrepayEntity;
import com.drarivel.schomemaster.entity.ResponseEntity;

class PrepayEntityType extends TypeToken<ResponseEntity<PrepayEntity>> {

    final PrepayResponseListener parent;
    final PayPrepayListener payListener;

    PrepayEntityType(final PrepayResponseListener parent) {
        this.parent = parent;
        this.payListener = null;
    }

    PrepayEntityType(final PayPrepayListener payListener) {
        this.parent = null;
        this.payListener = payListener;
    }
}
