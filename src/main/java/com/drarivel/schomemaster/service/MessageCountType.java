package com.drarivel.schomemaster.service;

import com.drarivel.schomemaster.entity.ResponseEntity;
import com.google.gson.reflect.TypeToken;

/**
 * Type token for ResponseEntity<Integer>.
 */
class MessageCountType extends TypeToken<ResponseEntity<Integer>> {}
