/*
 * Password-grid listener for binding a bank card: when input completes it closes the dialog and
 * passes the entered password to uploadBankCardRequest; changes made before that are ignored.
 */
package com.drarivel.schomemaster.activity;

import android.app.AlertDialog;

import com.drarivel.schomemaster.paypsdview.GridPasswordView;

class PasswordInputListener implements GridPasswordView.OnPasswordChangedListener {
	final BindBankCardActivity outerActivity;
	private final AlertDialog dialog;

	PasswordInputListener(BindBankCardActivity activity, AlertDialog dialog) {
		this.outerActivity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onInputFinish(String psw) {
		dialog.dismiss();
		outerActivity.uploadBankCardRequest(psw);// 交易密码输入完成时，请求服务器
	}

	@Override
	public void onChanged(String psw) {
	}
}
