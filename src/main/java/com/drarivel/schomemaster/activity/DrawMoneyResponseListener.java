/*
 * Handles the withdrawal reply. It hides the progress dialog, logs the raw reply and parses it
 * into a ResponseEntity of BalanceAccount. On success the alert's confirm button finishes the
 * activity through FinishOnClickListener. On failure the alert shows the server message, and
 * confirm only closes it.
 */
package com.drarivel.schomemaster.activity;

import android.app.AlertDialog;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.chat.DialogHelper;
import com.drarivel.schomemaster.chat.LogUtils;
import com.drarivel.schomemaster.entity.BalanceAccount;
import com.drarivel.schomemaster.entity.ResponseEntity;

class DrawMoneyResponseListener implements Response.Listener {
	final DrawMoneyActivity activity;

	DrawMoneyResponseListener(DrawMoneyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object response) {
		parseDrawMoneyResponse((String) response);
	}

	/**
	 * 解析申请提现请求响应
	 */
	public void parseDrawMoneyResponse(String response) {
		// Progress is dismissed first, so it goes away on every reply before any parsing.
		DialogHelper.dismissProgress();

		LogUtils.info(response);
		Gson gson = new Gson();
		ResponseEntity<BalanceAccount> responseEntity = gson.fromJson(response,
				new BalanceAccountResponseType(this).getType());

		if (responseEntity.isStatusSuccess()) {
			new AlertDialog.Builder(activity).setMessage(R.string.get_cash_success)
					.setPositiveButton("确定", new FinishOnClickListener(this)).show();
		} else {
			new AlertDialog.Builder(activity).setMessage(responseEntity.getMessage())
					.setPositiveButton("确定", null).show();
		}
	}
}
