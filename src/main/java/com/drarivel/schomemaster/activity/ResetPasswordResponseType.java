/*
 * Gson type token for ResponseEntity<String>; the subclass keeps the generic argument available at
 * runtime, and the screen reference is only stored.
 */
package com.drarivel.schomemaster.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schomemaster.entity.ResponseEntity;

class ResetPasswordResponseType extends TypeToken<ResponseEntity<String>> {
	final ResetPasswordTwoActivity activity;
	
	ResetPasswordResponseType(ResetPasswordTwoActivity paramResetPasswordTwoActivity) {
		activity = paramResetPasswordTwoActivity;
	}
}
