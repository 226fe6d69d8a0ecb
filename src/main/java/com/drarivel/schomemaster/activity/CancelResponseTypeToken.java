/*
 * Gives Gson the ResponseEntity type used to parse the reply to a class-order cancel; owner is
 * only kept here.
 */
package com.drarivel.schomemaster.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schomemaster.entity.ResponseEntity;

class CancelResponseTypeToken extends TypeToken<ResponseEntity> {

	final ClassOrderCancelListener owner;

	CancelResponseTypeToken(ClassOrderCancelListener classordercancellistener) {
		super();
		owner = classordercancellistener;
	}
}
