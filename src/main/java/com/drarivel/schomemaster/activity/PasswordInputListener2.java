/*
 * Watches the withdrawal password grid. Partial changes are ignored; once input is finished, the
 * dialog is dismissed and the full password goes to applyWithdraw.
 */
package com.drarivel.schomemaster.activity;

import android.app.AlertDialog;

import com.drarivel.schomemaster.paypsdview.GridPasswordView;

/**
 * 提现密码输入监听
 */
class PasswordInputListener2 implements GridPasswordView.OnPasswordChangedListener {
	final DrawMoneyActivity activity;
	private final AlertDialog dialog;

	PasswordInputListener2(DrawMoneyActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onChanged(String psw) {

	}

	@Override
	public void onInputFinish(String psw) {
		dialog.dismiss();

		activity.applyWithdraw(psw);
	}
}
