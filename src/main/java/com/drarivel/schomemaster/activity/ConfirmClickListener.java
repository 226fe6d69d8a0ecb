/*
 * Dialog button handler that forwards the click to FundManagerActivity.onBindCardClick and does
 * not dismiss the dialog itself.
 */
package com.drarivel.schomemaster.activity;

import android.content.DialogInterface;

/**
 * 确认绑定银行卡
 */
class ConfirmClickListener implements DialogInterface.OnClickListener {
	final FundManagerActivity activity;

	ConfirmClickListener(final FundManagerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.onBindCardClick();
	}
}
