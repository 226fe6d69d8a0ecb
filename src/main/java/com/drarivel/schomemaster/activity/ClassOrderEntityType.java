/*
 * Gson TypeToken for ResponseEntity<ClassOrderEntity> that lets ClassDetailResponseListener parse
 * the payload with its generic type; it keeps that listener.
 */
package com.drarivel.schomemaster.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schomemaster.entity.ClassOrderEntity;
import com.drarivel.schomemaster.entity.ResponseEntity;

class ClassOrderEntityType extends TypeToken<ResponseEntity<ClassOrderEntity>> {

    final ClassDetailResponseListener parent;

    ClassOrderEntityType(final ClassDetailResponseListener parent) {
        this.parent = parent;
    }
}
