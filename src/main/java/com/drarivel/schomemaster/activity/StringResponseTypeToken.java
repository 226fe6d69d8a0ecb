/*
 * Gson type token for ResponseEntity<String>, which keeps the String type argument available at
 * runtime for parsing.
 */
package com.drarivel.schomemaster.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schomemaster.entity.ResponseEntity;

class StringResponseTypeToken extends TypeToken<ResponseEntity<String>> {
	final BaseActivity outerActivity;

	StringResponseTypeToken(BaseActivity activity) {
		this.outerActivity = activity;
	}
}
