/*
 * TypeToken for ResponseEntity<String>, which Gson uses to parse the verification code response
 * with its String type argument.
 */
package com.drarivel.schomemaster.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schomemaster.entity.ResponseEntity;

class SendCodeResponseType extends TypeToken<ResponseEntity<String>> {
    final SendCodeSuccessListener callback;

    SendCodeResponseType(SendCodeSuccessListener callback) {
        this.callback = callback;
    }
}
