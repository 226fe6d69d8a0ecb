/*
 * Gson type token for a ResponseEntity of EmUserEntity, used by ChatUserInfoResponseListener when
 * parsing user-info replies.
 */
package com.drarivel.schomemaster.fragment;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schomemaster.entity.EmUserEntity;
import com.drarivel.schomemaster.entity.ResponseEntity;

class ChatUserInfoTypeToken extends TypeToken<ResponseEntity<EmUserEntity>>
{
  ChatUserInfoTypeToken(ChatUserInfoResponseListener listener) {}
}
