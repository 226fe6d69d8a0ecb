/*
 * Gson type token capturing ResponseEntity<UserEntity> for LoginSuccessListener. The listener
 * field is only held.
 */
package com.drarivel.schomemaster.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schomemaster.entity.ResponseEntity;
import com.drarivel.schomemaster.entity.UserEntity;

class LoginSuccessType extends TypeToken<ResponseEntity<UserEntity>> {

	final LoginSuccessListener listener;

	LoginSuccessType(LoginSuccessListener listener) {
		this.listener = listener;
	}
}
