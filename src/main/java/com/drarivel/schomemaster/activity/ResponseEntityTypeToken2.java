/*
 * Gson TypeToken subclass that captures ResponseEntity<Object> as a runtime Type; the parent field
 * links it to AddCourseResponseListener.
 */
package com.drarivel.schomemaster.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schomemaster.entity.ResponseEntity;

class ResponseEntityTypeToken2 extends TypeToken<ResponseEntity<Object>> {
    final AddCourseResponseListener parent;

    ResponseEntityTypeToken2(AddCourseResponseListener parent) {
        this.parent = parent;
    }
}
