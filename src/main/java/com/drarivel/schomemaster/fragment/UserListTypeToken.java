/*
 * Gson type token for a ResponseEntity of EmUserEntity, used by UserListResponseListener when
 * parsing user-info replies.
 */
package com.drarivel.schomemaster.fragment;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schomemaster.entity.EmUserEntity;
import com.drarivel.schomemaster.entity.ResponseEntity;

class UserListTypeToken extends TypeToken<ResponseEntity<EmUserEntity>>
{
  UserListTypeToken(UserListResponseListener paramUserListResponseListener) {}
}
