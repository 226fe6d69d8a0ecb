/*
 * Carries the generic ResponseEntity<ClassOrderEntity> type to Gson; a plain class literal cannot
 * express it because of erasure.
 */
package com.drarivel.schomemaster.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schomemaster.entity.ClassOrderEntity;
import com.drarivel.schomemaster.entity.ResponseEntity;

class ClassOrderTypeToken extends TypeToken<ResponseEntity<ClassOrderEntity>> {

	final ClassOrderResponseListener owner;

	ClassOrderTypeToken(ClassOrderResponseListener classorderresponselistener) {
		super();
		owner = classorderresponselistener;
	}
}
