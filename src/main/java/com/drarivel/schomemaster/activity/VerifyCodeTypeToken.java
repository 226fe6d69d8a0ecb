/*
 * Gson type token for ResponseEntity<String> used by the verification-code listener; the listener
 * reference is only stored.
 */
package com.drarivel.schomemaster.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schomemaster.entity.ResponseEntity;

class VerifyCodeTypeToken extends TypeToken<ResponseEntity<String>> {
	final VerifyCodeResponseListener outerListener;

	VerifyCodeTypeToken(VerifyCodeResponseListener listener) {
		this.outerListener = listener;
	}
}
