/*
 * Lets Gson obtain the runtime type ResponseEntity<TeacherDetailEntity> for the teacher detail
 * response through getType.
 */
package com.drarivel.schomemaster.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schomemaster.entity.ResponseEntity;
import com.drarivel.schomemaster.entity.TeacherDetailEntity;

class TechDetailTypeToken
		extends TypeToken<ResponseEntity<TeacherDetailEntity>> {
	final TechDetailResponseListener owner;

	TechDetailTypeToken(TechDetailResponseListener owner) {
		this.owner = owner;
	}
}
