/*
 * Parses the balance reply into a ResponseEntity of BalanceAccount and writes it into
 * FundManagerActivity's views and fields: the balance and withdrawable texts, the stored
 * balanceInfo, the bank-card text, the bind button label and the hasBankCard flag. On failure it
 * only toasts the server message. The progress dialog is dismissed at the end in both branches.
 */
package com.drarivel.schomemaster.activity;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schomemaster.chat.DialogHelper;
import com.drarivel.schomemaster.chat.LogUtils;
import com.drarivel.schomemaster.entity.BalanceAccount;
import com.drarivel.schomemaster.entity.ResponseEntity;

/**
 * 获取余额   处理返回结果
 */
class BalanceResponseListener implements Response.Listener<String> {
	final FundManagerActivity activity;

	BalanceResponseListener(final FundManagerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(String response) {
		handleResponse(response);
	}
	
	public void handleResponse(String response) {
		LogUtils.log(response);
		ResponseEntity<BalanceAccount> info = new Gson().fromJson(response, new BalanceType().getType());
		if(info.isStatusSuccess()) {
			activity.fundTextView.setText("￥：" + info.getDataInfo().getSingleData().Balance);
			activity.drawMoneyButton.setEnabled(true);
			// 保存当前的余额信息
			activity.balanceInfo = info;
			activity.canDrawTextView.setText("￥：" + info.getDataInfo().getSingleData().DesirableAmount);
			// A null or empty card number counts as no card bound. The bind button is made visible
			// in both branches; only its label and the hasBankCard flag differ.
			if(TextUtils.isEmpty(info.getDataInfo().getSingleData().BankCardNum)) {
				activity.bankCardTextView.setText("未绑定");
				activity.bindCardButton.setText("绑定银行卡");
				activity.bindCardButton.setVisibility(View.VISIBLE);
				activity.hasBankCard = false;
			} else {
				activity.hasBankCard = true;
				activity.bankCardTextView.setText(info.getDataInfo().getSingleData().BankCardNum);
				activity.bindCardButton.setText("更换绑定");
				activity.bindCardButton.setVisibility(View.VISIBLE);
			}
		} else {
			activity.showToast(info.getMessage());
		}
		// 关闭加载提示
		DialogHelper.dismissProgress();
	}
}
