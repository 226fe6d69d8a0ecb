/*
 * Gson type token that captures ResponseEntity<BalanceAccount>, so the generic argument is kept at
 * runtime when the bank-card binding reply is parsed; the listener reference is only stored.
 */
package com.drarivel.schomemaster.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schomemaster.entity.BalanceAccount;
import com.drarivel.schomemaster.entity.ResponseEntity;

class BalanceAccountTypeToken extends TypeToken<ResponseEntity<BalanceAccount>> {
	final BindBankCardResponseListener outerListener;

	BalanceAccountTypeToken(BindBankCardResponseListener listener) {
		this.outerListener = listener;
	}
}
