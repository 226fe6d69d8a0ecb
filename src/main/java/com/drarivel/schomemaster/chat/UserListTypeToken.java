/*
 * Subclassing TypeToken keeps the generic type ResponseEntity<EmUserEntity> at runtime so that
 * UserInfoCallback can pass it to Gson.
 */
package com.drarivel.schomemaster.chat;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schomemaster.entity.EmUserEntity;
import com.drarivel.schomemaster.entity.ResponseEntity;

class UserListTypeToken extends TypeToken<ResponseEntity<EmUserEntity>> {
	final UserInfoCallback owner;

	UserListTypeToken(UserInfoCallback ownerParam) {
		super();
		this.owner = ownerParam;
	}
}
