/*
 * Gson TypeToken for ResponseEntity<String> that CourseConfirmResponseListener uses to read a
 * string payload; it keeps that listener.
 */
package com.drarivel.schomemaster.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schomemaster.entity.ResponseEntity;

class CourseConfirmStringType extends TypeToken<ResponseEntity<String>> {

    final CourseConfirmResponseListener parent;

    CourseConfirmStringType(final CourseConfirmResponseListener parent) {
        this.parent = parent;
    }
}
