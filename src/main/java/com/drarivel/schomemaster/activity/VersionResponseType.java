/*
 * Gson type token for ResponseEntity<JsonObject>, used by VersionCheckListener2 to read the
 * version data as a raw JSON object.
 */
package com.drarivel.schomemaster.activity;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.drarivel.schomemaster.entity.ResponseEntity;

class VersionResponseType extends TypeToken<ResponseEntity<JsonObject>> {}
