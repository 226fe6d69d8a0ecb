package com.drarivel.schomemaster.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schomemaster.entity.ResponseEntity;

/**
 * TypeToken subclass preserving ResponseEntity<String> for Gson.
 */
class StringResponseType extends TypeToken<ResponseEntity<String>> {
    final UploadCallback3 callback;

    StringResponseType(UploadCallback3 callback) {
        this.callback = callback;
    }
}
