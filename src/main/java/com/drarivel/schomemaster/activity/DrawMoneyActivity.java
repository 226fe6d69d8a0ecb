/*
 * Withdrawal screen. It shows the withdrawable balance passed in by the caller, checks the typed
 * amount, and asks for the pay password in a dialog before sending the request. The draw button
 * runs checkAmount and then showPayPasswordDialog. The password view's listener gets this activity
 * and the dialog, and applyWithdraw has package access so that listener can call it. applyWithdraw
 * shows a progress dialog and calls ServerApi.getCash with DrawMoneyResponseListener for success
 * and this activity for errors, where onErrorResponse closes the progress and shows a network
 * error.
 */
package com.drarivel.schomemaster.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.api.ServerApi;
import com.drarivel.schomemaster.chat.DialogHelper;
import com.drarivel.schomemaster.entity.BalanceAccount;
import com.drarivel.schomemaster.entity.ResponseEntity;
import com.drarivel.schomemaster.paypsdview.GridPasswordView;

/**
 * 提现
 */
public class DrawMoneyActivity extends BaseActivity implements
		Response.ErrorListener {
	private ImageButton backButton;
	private TextView drawMoneyTv;
	private TextView fundRemainingTv;
	private EditText drawAmountEt;
	private ResponseEntity<BalanceAccount> balanceInfo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_draw_money);

		initViews();
		prepare();
		setListeners();
		showBalance();
	}

	private void showBalance() {
		// The caller must supply the BalanceInfo extra as a serialized ResponseEntity. The
		// unchecked cast and the dereference chain on the next line do not check for null.
		balanceInfo = (ResponseEntity<BalanceAccount>) getIntent()
				.getSerializableExtra("BalanceInfo");
		fundRemainingTv.setText("￥："
				+ balanceInfo.DataInfo.getSingleData().DesirableAmount);
	}

	private void initViews() {
		backButton = (ImageButton) findViewById(R.id.back_btn);
		drawMoneyTv = (TextView) findViewById(R.id.draw_money_tv);
		fundRemainingTv = (TextView) findViewById(R.id.fund_remaining_tv);
		drawAmountEt = (EditText) findViewById(R.id.draw_amount_et);
	}

	private void prepare() {
	}

	private void setListeners() {
		backButton.setOnClickListener(this);
		drawMoneyTv.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.draw_money_tv:
			if (checkAmount()) {
				
				showPayPasswordDialog();
			}
			break;
		default:
			break;
		}

	}

	/**
	 * 检查提现金额输入合法性
	 */
	private boolean checkAmount() {
		String amount = drawAmountEt.getText().toString();
		try {
			// Only whole numbers are accepted. Inputs such as "12.5", an empty field, or values
			// beyond Integer.MAX_VALUE throw and show the same invalid-amount toast as "0" or
			// "-3".
			int iAmount = Integer.parseInt(amount);
			if (iAmount <= 0) {
				 showToastRes(R.string.cash_amount_invalidate);
			} else {
				
				return true;
			}
		} catch (Exception e) {
			showToastRes(R.string.cash_amount_invalidate);
		}
		return false;
	}

	void applyWithdraw(String payPsd) {
		DialogHelper.showProgress(this,"正在申请提款");
		// The raw field text is sent rather than the parsed number, so an accepted input like
		// "007" reaches the server as "007".
		ServerApi.getCash(drawAmountEt.getText().toString(), payPsd,
				new DrawMoneyResponseListener(this), this);
	}

	// 提款密码
	private void showPayPasswordDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View popView = View.inflate(this, R.layout.dialog_just_input_paypsd,
				null);
		builder.setView(popView);

		final AlertDialog dialog2 = builder.create();
		dialog2.show();

		// 初始化控件(finish the init of control)
		ImageButton closeButton = (ImageButton) popView
				.findViewById(R.id.close_btn);

		// The close button's listener holds the dialog so it can dismiss exactly this instance.
		closeButton.setOnClickListener(new DismissDialogClickListener(this,
				dialog2));

		GridPasswordView gridPasswordView = (GridPasswordView) popView
				.findViewById(R.id.paypsd_gpv);
		gridPasswordView
				.setOnPasswordChangedListener(new PasswordInputListener2(this,
						dialog2));
	}

	@Override
	public void onErrorResponse(VolleyError volleyError) {
		DialogHelper.dismissProgress();
		showToastRes(R.string.net_error);
	}
}
