/*
 * Subclassing TypeToken keeps the generic type ResponseEntity<StudentEntity> available at runtime
 * for Gson through getType.
 */
package com.drarivel.schomemaster.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schomemaster.entity.ResponseEntity;
import com.drarivel.schomemaster.entity.StudentEntity;

class StudentListTypeToken
		extends TypeToken<ResponseEntity<StudentEntity>> {
	final StudentListResponseListener owner;

	StudentListTypeToken(StudentListResponseListener owner) {
		this.owner = owner;
	}
}
