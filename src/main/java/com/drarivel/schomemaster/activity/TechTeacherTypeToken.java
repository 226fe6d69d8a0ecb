/*
 * Lets Gson obtain the runtime type ResponseEntity<TeacherDetailEntity> for
 * TechTeacherResponseListener's response through getType.
 */
package com.drarivel.schomemaster.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schomemaster.entity.ResponseEntity;
import com.drarivel.schomemaster.entity.TeacherDetailEntity;

class TechTeacherTypeToken
		extends TypeToken<ResponseEntity<TeacherDetailEntity>> {
	final TechTeacherResponseListener owner;

	TechTeacherTypeToken(TechTeacherResponseListener owner) {
		this.owner = owner;
	}
}
