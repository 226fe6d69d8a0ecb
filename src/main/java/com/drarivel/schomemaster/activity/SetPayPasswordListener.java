/*
 * Dialog button handler that opens SetPayPsdActivity through the activity's openActivity helper,
 * passing false as the second argument.
 */
package com.drarivel.schomemaster.activity;

import android.content.DialogInterface;

/**
 * 设置支付密码确定
 */
class SetPayPasswordListener implements DialogInterface.OnClickListener {
	final FundManagerActivity activity;

	SetPayPasswordListener(final FundManagerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 设置支付密码
		activity.openActivity(SetPayPsdActivity.class, false);
	}
}
