package com.drarivel.schomemaster.activity;

import com.drarivel.schomemaster.entity.PrepayEntity;
import com.drarivel.schomemaster.entity.ResponseEntity;
import com.google.gson.reflect.TypeToken;

/**
 * Captures ResponseEntity<PrepayEntity> for Gson.
 */
class PayPrepayType extends TypeToken<ResponseEntity<PrepayEntity>> {
	final PayPrepayListener parent;

	PayPrepayType(PayPrepayListener parent) {
		this.parent = parent;
	}
}
