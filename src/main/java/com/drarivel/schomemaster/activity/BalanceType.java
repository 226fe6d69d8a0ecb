/*
 * Gson type token that keeps the generic ResponseEntity<BalanceAccount> type for parsing balance
 * replies.
 */
package com.drarivel.schomemaster.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schomemaster.entity.BalanceAccount;
import com.drarivel.schomemaster.entity.ResponseEntity;

class BalanceType extends TypeToken<ResponseEntity<BalanceAccount>>{
}
