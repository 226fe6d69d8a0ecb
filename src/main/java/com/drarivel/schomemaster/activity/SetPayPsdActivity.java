/*
 * Screen that takes a new payment password twice and sends it to the server only when the first
 * entry is exactly six characters long and both entries match. The confirm button calls submit().
 * submit() checks the input with isPsdValid() and, on failure, picks one toast. On success it
 * calls ServerApi.updateFirstPayPassword, whose reply goes to SetPayPsdResponseListener. Network
 * failures come back to this activity as the Volley error listener.
 */
package com.drarivel.schomemaster.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.api.ServerApi;

public class SetPayPsdActivity extends BaseActivity implements Response.ErrorListener {

	private ImageButton backBtn, confirmBtn;
	private EditText payPsdEt, confirmPayPsdEt;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_pay_psd);
		findViews();
		initData();
		setListeners();
		initOther();
	}

	private void findViews() {
		backBtn = (ImageButton)findViewById(R.id.back_btn);
		confirmBtn = (ImageButton)findViewById(R.id.confirm_btn);
		payPsdEt = (EditText)findViewById(R.id.pay_psd_et);
		confirmPayPsdEt = (EditText)findViewById(R.id.confirm_pay_psd_et);
	}
	
	private void initData() {
	}
	
	private void setListeners() {
		// The activity is the click listener for both buttons, and onClick dispatches on the view
		// id.
		backBtn.setOnClickListener(this);
		confirmBtn.setOnClickListener(this);
	}
	
	private void initOther() {
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.confirm_btn:
			submit();
			break;
		default:
			break;
		}
	}
	
	private void submit() {
		// Any failed check gets one toast: empty fields first, then a wrong length, otherwise a
		// mismatch.
		if (!isPsdValid()) {
			if (TextUtils.isEmpty(payPsdEt.getText().toString()) || TextUtils.isEmpty(confirmPayPsdEt.getText().toString())) {
				showToast("密码不能为空");
			} else if (payPsdEt.getText().toString().length() != 6) {
				showToast("密码必须是六位数");
			} else {
				showToast("两次密码输入不一致");
			}
			return;
		}
		// The request sends the first field only, which isPsdValid() has just shown equal to the
		// confirmation.
		ServerApi.updateFirstPayPassword(payPsdEt.getText().toString(), new SetPayPsdResponseListener(this), this);
	}
	
	private boolean isPsdValid() {
		// Only the first field's length is checked, because equality gives the second the same
		// length. For example, "123456" twice passes, "123456" and "123465" fails on equality, and
		// "12345" fails on length.
		return payPsdEt.getText().toString().length() == 6 && payPsdEt.getText().toString().equals(confirmPayPsdEt.getText().toString());
	}

	@Override
    public void onErrorResponse(VolleyError e) {
        // Every Volley failure shows the same message, and the fields keep their text, so confirm
        // can simply be pressed again.
        showToastRes(R.string.net_error);
    }
	
}
