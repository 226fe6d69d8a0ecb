/*
 * Gson TypeToken for ResponseEntity<String>. One constructor records a ConfirmTaskResponseListener
 * and the other an UploadCallback3, each leaving the other field null.
 */
package com.drarivel.schomemaster.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schomemaster.entity.ResponseEntity;

class StringResponseType extends TypeToken<ResponseEntity<String>> {

    final ConfirmTaskResponseListener parent;
    final UploadCallback3 callback;

    StringResponseType(final ConfirmTaskResponseListener parent) {
        this.parent = parent;
        this.callback = null;
    }

    StringResponseType(UploadCallback3 callback) {
        this.parent = null;
        this.callback = callback;
    }
}
