/*
 * Shows the user's balance, withdrawable amount and bank card, asking ServerApi.getBalance again
 * on every onResume with BalanceResponseListener as the receiver. Both buttons first require a pay
 * password. Binding then opens BindBankCardActivity directly, or asks first when a card is already
 * bound; withdrawing opens DrawMoneyActivity with the last balance reply, or offers to bind a card
 * first. hasBankCard and balanceInfo, which the buttons read, are not set anywhere here and stay
 * false and null until a reply sets them.
 */
package com.drarivel.schomemaster.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.api.ServerApi;
import com.drarivel.schomemaster.base.App;
import com.drarivel.schomemaster.chat.DialogHelper;
import com.drarivel.schomemaster.entity.BalanceAccount;
import com.drarivel.schomemaster.entity.ResponseEntity;

/**
 * 资金管理：余额、可提现金额和银行卡；提现和绑定银行卡都要先设置支付密码
 */
public class FundManagerActivity extends BaseActivity implements Response.ErrorListener {
	TextView fundTextView;
	TextView canDrawTextView;
	TextView bankCardTextView;
	Button bindCardButton;
	View drawMoneyButton;
	/** The last balance reply, handed on to DrawMoneyActivity as "BalanceInfo" */
	ResponseEntity<BalanceAccount> balanceInfo;
	/**
	 * False until a balance reply says otherwise, so a tap before loading ends is handled as no
	 * card.
	 */
	boolean hasBankCard;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fund_manager);
		fundTextView = (TextView) findViewById(R.id.fund_tv);
		canDrawTextView = (TextView) findViewById(R.id.can_draw_tv);
		bankCardTextView = (TextView) findViewById(R.id.bank_card_tv);
		bindCardButton = (Button) findViewById(R.id.bind_card_btn);
		drawMoneyButton = findViewById(R.id.draw_money_btn);
		findViewById(R.id.back_btn).setOnClickListener(this);
		bindCardButton.setOnClickListener(this);
		drawMoneyButton.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Loaded again on each return, so a new card or a withdrawal shows at once.
		DialogHelper.showProgress(this, "正在加载");
		ServerApi.getBalance(new BalanceResponseListener(this), this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.bind_card_btn:
			if (hasPayPassword()) {
				if (hasBankCard) {
					confirmBindCard("确定要更换绑定的银行卡吗？");
				} else {
					onBindCardClick();
				}
			}
			break;
		case R.id.draw_money_btn:
			if (hasPayPassword()) {
				if (hasBankCard) {
					Intent intent = new Intent(this, DrawMoneyActivity.class);
					intent.putExtra("BalanceInfo", balanceInfo);
					startActivity(intent);
				} else {
					confirmBindCard("您还没有绑定银行卡，现在去绑定吗？");
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Binding and withdrawing both ask for the pay password; without one the user is offered to
	 * set it first.
	 */
	private boolean hasPayPassword() {
		// A value of 1 is read as no pay password yet and stops the action; any other value lets
		// it go on.
		if (App.getUserInfo().getIsFirstPayPwd() == 1) {
			new AlertDialog.Builder(this).setMessage("您还没有设置支付密码，现在去设置吗？")
					.setPositiveButton("确定", new SetPayPasswordListener(this))
					.setNegativeButton("取消", null).show();
			return false;
		}
		return true;
	}

	private void confirmBindCard(String message) {
		// Both prompts share ConfirmClickListener as the positive button, so replacing a card and
		// binding a first one lead to the same next step.
		new AlertDialog.Builder(this).setMessage(message)
				.setPositiveButton("确定", new ConfirmClickListener(this))
				.setNegativeButton("取消", null).show();
	}

	void onBindCardClick() {
		openActivity(BindBankCardActivity.class, false);
	}

	@Override
	public void onErrorResponse(VolleyError volleyError) {
		// Hides the loading progress from onResume and toasts; the values already on screen stay.
		DialogHelper.dismissProgress();
		showToastRes(R.string.net_error);
	}
}
