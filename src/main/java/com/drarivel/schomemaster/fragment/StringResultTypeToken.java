/*
 * Gson type token for a ResponseEntity of String, used by SystemMessageDeleteListener to parse
 * delete replies.
 */
package com.drarivel.schomemaster.fragment;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schomemaster.entity.ResponseEntity;

class StringResultTypeToken extends TypeToken<ResponseEntity<String>>
{
  StringResultTypeToken(SystemMessageDeleteListener paramSystemMessageDeleteListener) {}
}
