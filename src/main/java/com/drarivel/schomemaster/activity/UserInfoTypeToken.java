/*
 * Supplies Gson with the ResponseEntity<UserEntity> type; UserInfoResponseListener stores the
 * result in a raw ResponseEntity.
 */
package com.drarivel.schomemaster.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schomemaster.entity.ResponseEntity;
import com.drarivel.schomemaster.entity.UserEntity;

class UserInfoTypeToken extends TypeToken<ResponseEntity<UserEntity>> {

	final UserInfoResponseListener owner;

	UserInfoTypeToken(UserInfoResponseListener userinforesponselistener) {
		super();
		owner = userinforesponselistener;
	}
}
