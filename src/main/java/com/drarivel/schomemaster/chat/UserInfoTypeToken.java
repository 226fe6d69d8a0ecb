/*
 * A Gson type token for ResponseEntity of EmUserEntity; because it subclasses TypeToken, the
 * generic argument stays available at runtime for parsing.
 */
package com.drarivel.schomemaster.chat;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schomemaster.entity.EmUserEntity;
import com.drarivel.schomemaster.entity.ResponseEntity;

class UserInfoTypeToken extends TypeToken<ResponseEntity<EmUserEntity>>
{
    @SuppressWarnings("unused")
    final UserInfoListener owner;

    UserInfoTypeToken(UserInfoListener owner)
    {
        super();
        this.owner = owner;
    }
}
