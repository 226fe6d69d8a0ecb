/*
 * Gson type token for a ResponseEntity of MessageEntity, used by SystemMessageResponseListener so
 * fromJson can build the generic message page.
 */
package com.drarivel.schomemaster.fragment;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schomemaster.entity.MessageEntity;
import com.drarivel.schomemaster.entity.ResponseEntity;

class MessageListTypeToken extends TypeToken<ResponseEntity<MessageEntity>>
{
  MessageListTypeToken(SystemMessageResponseListener paramSystemMessageResponseListener) {}
}
