/*
 * Gson type token for ResponseEntity<UserEntity>, which lets the phone-binding screen parse a
 * reply whose payload is a user object.
 */
package com.drarivel.schomemaster.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schomemaster.entity.ResponseEntity;
import com.drarivel.schomemaster.entity.UserEntity;

class UserEntityTypeToken extends TypeToken<ResponseEntity<UserEntity>> {
	final BindPhoneActivity outerActivity;

	UserEntityTypeToken(BindPhoneActivity activity) {
		this.outerActivity = activity;
	}
}
