/*
 * Gson type token that keeps the full generic type ResponseEntity<BalanceAccount>, so the
 * withdrawal reply parses with its type argument intact.
 */
package com.drarivel.schomemaster.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schomemaster.entity.BalanceAccount;
import com.drarivel.schomemaster.entity.ResponseEntity;

/**
 * 用于解析响应数据
 */
class BalanceAccountResponseType extends TypeToken<ResponseEntity<BalanceAccount>> {
	final DrawMoneyResponseListener listener;
	BalanceAccountResponseType(DrawMoneyResponseListener listener) {
		this.listener = listener;
	}
}
