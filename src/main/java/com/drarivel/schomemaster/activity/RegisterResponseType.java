/*
 * TypeToken subclass that lets Gson parse the register response as ResponseEntity<UserEntity>,
 * keeping the generic argument that a plain Class would lose.
 */
package com.drarivel.schomemaster.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schomemaster.entity.ResponseEntity;
import com.drarivel.schomemaster.entity.UserEntity;

class RegisterResponseType extends TypeToken<ResponseEntity<UserEntity>> {
    final RegisterSuccessListener callback;

    RegisterResponseType(RegisterSuccessListener callback) {
        this.callback = callback;
    }
}
