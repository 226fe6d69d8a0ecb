/*
 * Gson type token capturing ResponseEntity<UserEntity> for LoginResponseListener. The listener
 * field is only held.
 */
package com.drarivel.schomemaster.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schomemaster.entity.ResponseEntity;
import com.drarivel.schomemaster.entity.UserEntity;

class LoginResponseType extends TypeToken<ResponseEntity<UserEntity>> {

	final LoginResponseListener listener;

	LoginResponseType(LoginResponseListener listener) {
		this.listener = listener;
	}
}
