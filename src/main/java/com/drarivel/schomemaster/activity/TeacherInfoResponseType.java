/*
 * TypeToken that tells Gson to parse the teacher profile response as
 * ResponseEntity<TeacherInfoEntity>; the callback it stores is not read here.
 */
package com.drarivel.schomemaster.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schomemaster.entity.ResponseEntity;
import com.drarivel.schomemaster.entity.TeacherInfoEntity;

class TeacherInfoResponseType extends TypeToken<ResponseEntity<TeacherInfoEntity>> {
    final FetchCallback callback;

    TeacherInfoResponseType(FetchCallback callback) {
        this.callback = callback;
    }
}
