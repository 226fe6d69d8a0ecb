/*
 * TypeToken for the raw ResponseEntity type, which SubmitCallback uses to parse the reply when the
 * profile is saved.
 */
package com.drarivel.schomemaster.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schomemaster.entity.ResponseEntity;

class SubmitResponseType extends TypeToken<ResponseEntity> {
    final SubmitCallback callback;

    SubmitResponseType(SubmitCallback callback) {
        this.callback = callback;
    }
}
