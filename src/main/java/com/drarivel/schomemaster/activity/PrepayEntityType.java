package com.drarivel.schomemaster.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schomemaster.entity.PrepayEntity;
import com.drarivel.schomemaster.entity.ResponseEntity;

class PrepayEntityType extends TypeToken<ResponseEntity<PrepayEntity>> {

    final PrepayResponseListener parent;

    PrepayEntityType(final PrepayResponseListener parent) {
        this.parent = parent;
    }
}
