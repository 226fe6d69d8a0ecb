/*
 * A Gson TypeToken subclass giving the ResponseEntity type that SessionStringRequest parses each
 * response into.
 */
package com.drarivel.schomemaster.api;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schomemaster.entity.ResponseEntity;

class ResponseEntityType extends TypeToken<ResponseEntity> {
    final SessionStringRequest request;

    ResponseEntityType(SessionStringRequest request) {
        this.request = request;
    }
}
