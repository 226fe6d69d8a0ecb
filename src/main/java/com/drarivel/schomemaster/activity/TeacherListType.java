/*
 * Gson type token for ResponseEntity<TeacherEntity>, used when parsing teacher-list pages.
 */
package com.drarivel.schomemaster.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schomemaster.entity.ResponseEntity;
import com.drarivel.schomemaster.entity.TeacherEntity;

class TeacherListType extends TypeToken<ResponseEntity<TeacherEntity>> {
}
