/*
 * Gson type token for a ResponseEntity carrying String data.
 */
package com.drarivel.schomemaster.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schomemaster.entity.ResponseEntity;

class VerifyCodeType extends TypeToken<ResponseEntity<String>> {
}
