/*
 * Gson TypeToken that captures ResponseEntity<Object> for fromJson; the callback it stores is not
 * read here.
 */
package com.drarivel.schomemaster.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schomemaster.entity.ResponseEntity;

class ObjectResponseType extends TypeToken<ResponseEntity<Object>> {
    final UploadCallback2 callback;

    ObjectResponseType(UploadCallback2 callback) {
        this.callback = callback;
    }
}
