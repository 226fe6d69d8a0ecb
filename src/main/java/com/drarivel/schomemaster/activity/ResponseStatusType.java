/*
 * Gson type token for the raw ResponseEntity type, used by ResponseStatusListener.
 */
package com.drarivel.schomemaster.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schomemaster.entity.ResponseEntity;

class ResponseStatusType extends TypeToken<ResponseEntity> {}
