/*
 * Requests a registration code for a valid mobile number and shows a countdown in place of the
 * request button; "next" sends the phone and typed code to ServerApi.checkVerifyCode. Each call
 * gets listener classes built with this activity, and parseResponse turns a reply body into a
 * ResponseEntity<String> for them, or null when the body cannot be parsed.
 */
package com.drarivel.schomemaster.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.api.ServerApi;
import com.drarivel.schomemaster.chat.PhoneUtils;
import com.drarivel.schomemaster.entity.ResponseEntity;

/**
 * Gets a registration code for a phone number and checks it; a checked code goes on to
 * RegisterActivity with the phone and code.
 */
public class GetVerifyCodeActivity extends BaseActivity {

	EditText phoneEditText;
	EditText codeEditText;
	TextView countDownTextView;
	View getCodeButton;
	private VerifyCodeCountDown countDown;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_get_verify_code);
		phoneEditText = (EditText) findViewById(R.id.phone_number_et);
		codeEditText = (EditText) findViewById(R.id.verification_code_et);
		countDownTextView = (TextView) findViewById(R.id.count_down_tv);
		getCodeButton = findViewById(R.id.verification_code_btn);
		getCodeButton.setOnClickListener(this);
		findViewById(R.id.next_step_btn).setOnClickListener(this);
		// 60000 ms in all with a tick every 1000 ms, i.e. 60 ticks; the same object is started on
		// each request.
		countDown = new VerifyCodeCountDown(this, 60000, 1000);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.verification_code_btn:
			requestCode();
			break;
		case R.id.next_step_btn:
			if (checkNetwork()) {
				// The phone is not checked again here; the server judges both values.
				ServerApi.checkVerifyCode(phoneEditText.getText().toString(), codeEditText.getText().toString(),
						new VerifyCodeResponseListener2(this), new VerifyCodeErrorListener(this));
			}
			break;
		default:
			break;
		}
	}

	private void requestCode() {
		// An invalid number stops here before the network check, so no countdown starts and
		// nothing is sent.
		if (!PhoneUtils.isMobileNumber(phoneEditText.getText().toString())) {
			showToastRes(R.string.please_enter_legal_phone);
		} else if (checkNetwork()) {
			// The countdown takes the button's place until a new code may be requested.
			getCodeButton.setVisibility(View.INVISIBLE);
			countDownTextView.setVisibility(View.VISIBLE);
			countDown.start();
			// 1: the registration code
			ServerApi.sendVerifyCode(phoneEditText.getText().toString(), 1, new VerifyCodeLogListener(this),
					new VerifyCodeIgnoreErrorListener(this));
		}
	}

	/** The parsed reply, or null when the body is not a reply */
	ResponseEntity<String> parseResponse(String response) {
		try {
			// VerifyCodeType supplies the full generic type Gson needs, since
			// ResponseEntity<String> has no class literal of its own.
			return new Gson().fromJson(response, new VerifyCodeType().getType());
		} catch (JsonParseException e) {
			return null;
		}
	}

	@Override
	protected void onDestroy() {
		// Cancelled so the timer stops ticking once the screen is gone.
		countDown.cancel();
		super.onDestroy();
	}
}
