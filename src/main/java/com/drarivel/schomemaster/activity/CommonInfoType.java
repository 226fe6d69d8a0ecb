/*
 * Gson type token for ResponseEntity<JsonObject>, used by CommonInfoListener so the generic
 * argument survives at runtime.
 */
package com.drarivel.schomemaster.activity;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.drarivel.schomemaster.entity.ResponseEntity;

class CommonInfoType extends TypeToken<ResponseEntity<JsonObject>> {}
