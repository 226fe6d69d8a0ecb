/*
 * Collects the account holder, bank name and card number, then asks for the pay password in a
 * dialog before sending all four with ServerApi.bindBankCard. The confirm button opens the
 * password dialog only when none of the three fields is blank. The password view's listener gets
 * this activity and the dialog, and uploadBankCardRequest, which takes the typed password, is
 * package-private so listener classes here can call it. Replies go to
 * BindBankCardResponseListener, and failures to onErrorResponse.
 */
package com.drarivel.schomemaster.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.api.ServerApi;
import com.drarivel.schomemaster.chat.DialogHelper;
import com.drarivel.schomemaster.paypsdview.GridPasswordView;

/**
 * 绑定银行卡：填写开户人、开户银行和卡号，输入支付密码后提交
 */
public class BindBankCardActivity extends BaseActivity implements Response.ErrorListener {
	private EditText accountNameEt;
	private EditText bankNameEt;
	private EditText bankCardEt;
	/** false after a delete key, true after any other key (BankCardKeyListener) */
	boolean textInitialized;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_bank_card);
		accountNameEt = (EditText) findViewById(R.id.account_name_et);
		bankNameEt = (EditText) findViewById(R.id.bank_name_et);
		bankCardEt = (EditText) findViewById(R.id.bank_card_et);
		bankCardEt.setOnKeyListener(new BankCardKeyListener(this));
		findViewById(R.id.back_btn).setOnClickListener(this);
		findViewById(R.id.confirm_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.confirm_btn:
			// Trimmed first, so a field holding only spaces counts as empty.
			if (TextUtils.isEmpty(accountNameEt.getText().toString().trim())
					|| TextUtils.isEmpty(bankNameEt.getText().toString().trim())
					|| TextUtils.isEmpty(bankCardEt.getText().toString().trim())) {
				showToast("请填写完整的银行卡信息");
			} else {
				showPayPasswordDialog();
			}
			break;
		default:
			break;
		}
	}

	// 交易密码
	private void showPayPasswordDialog() {
		View popView = View.inflate(this, R.layout.dialog_just_input_paypsd, null);
		AlertDialog dialog = new AlertDialog.Builder(this).setView(popView).create();
		// Shown before its buttons are wired; the views already exist because they were inflated
		// above.
		dialog.show();
		ImageButton closeButton = (ImageButton) popView.findViewById(R.id.close_btn);
		closeButton.setOnClickListener(new DismissClickListener(this, dialog));
		GridPasswordView gridPasswordView = (GridPasswordView) popView.findViewById(R.id.paypsd_gpv);
		gridPasswordView.setOnPasswordChangedListener(new PasswordInputListener(this, dialog));
	}

	void uploadBankCardRequest(String psw) {
		// The progress is hidden again in onErrorResponse on failure.
		DialogHelper.showProgress(this, "正在绑定银行卡");
		ServerApi.bindBankCard(accountNameEt.getText().toString().trim(),
				bankNameEt.getText().toString().trim(),
				bankCardEt.getText().toString().replace(" ", ""), psw,
				new BindBankCardResponseListener(this), this);
	}

	@Override
	public void onErrorResponse(VolleyError volleyError) {
		// Hides the progress from uploadBankCardRequest and toasts a network error; the typed
		// fields stay as they were.
		DialogHelper.dismissProgress();
		showToastRes(R.string.net_error);
	}
}
