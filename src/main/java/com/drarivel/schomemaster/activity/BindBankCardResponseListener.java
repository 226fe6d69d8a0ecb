/*
 * Handles the server reply to a bank-card binding request. It closes the progress dialog, logs the
 * raw text and parses it into ResponseEntity<BalanceAccount>. On success it shows the server
 * message and closes the activity.
 */
package com.drarivel.schomemaster.activity;

import android.app.AlertDialog;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.entity.BalanceAccount;
import com.drarivel.schomemaster.entity.ResponseEntity;
import com.drarivel.schomemaster.chat.DialogHelper;
import com.drarivel.schomemaster.chat.LogUtils;

class BindBankCardResponseListener implements Response.Listener<String> {
	final BindBankCardActivity outerActivity;

	BindBankCardResponseListener(BindBankCardActivity activity) {
		this.outerActivity = activity;
	}

	@Override
	public void onResponse(String response) {
		// The progress indicator is closed first, so it is gone on both the success and the
		// failure paths.
		DialogHelper.dismissProgress();
		LogUtils.debug(response);
		Gson gson = new Gson();
		ResponseEntity<BalanceAccount> result = gson.fromJson(response,
				new BalanceAccountTypeToken(this).getType());
		if (result.isStatusSuccess()) { // 绑定成功
			outerActivity.showToast(result.getMessage());

			outerActivity.finish();
		} else { // 绑定失败
			// Only status code 0 gets a dialog asking to bind again; any other failure code shows
			// nothing.
			if(result.getStatusCode() == 0 ) {
				new AlertDialog.Builder(outerActivity).setMessage(R.string.pay_psd_error_bind_again).setPositiveButton("确定", null).show();
			}
			
		}
	}
}
