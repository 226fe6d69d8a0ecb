/*
 * Changes the login password. Old, new and confirmation entries are checked locally and then sent
 * to the server. Responses go to ChangePsdResponseListener and network errors to this activity.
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

public class ChangePsdActivity extends BaseActivity implements
		Response.ErrorListener {

	private ImageButton backBtn;
	private ImageButton confirmBtn;
	private EditText oldPsdEt;
	private EditText newPsdEt;
	private EditText confirmNewPsdEt;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_psd);
		findViews();
		initData();
		bindListeners();
	}

	private void findViews() {
		backBtn = (ImageButton) findViewById(R.id.back_btn);
		confirmBtn = (ImageButton) findViewById(R.id.confirm_btn);
		oldPsdEt = (EditText) findViewById(R.id.old_psd);
		newPsdEt = (EditText) findViewById(R.id.new_psd_et);
		confirmNewPsdEt = (EditText) findViewById(R.id.confirm_new_psd_et);
	}

	private void initData() {

	}

	private void bindListeners() {
		backBtn.setOnClickListener(this);
		confirmBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.confirm_btn:
			submitChange();
			break;
		default:
			break;
		}
	}

	private void submitChange() {
		if (validateInput()) {
			// The request goes out without a network check; a failure reaches onErrorResponse. The
			// confirmation is sent as the new password.
			ServerApi.updatePassword(oldPsdEt.getText().toString(),
					confirmNewPsdEt.getText().toString(),
					new ChangePsdResponseListener(this), this);
		}
	}

	private boolean validateInput() {
		String oldPsd = oldPsdEt.getText().toString();
		String newPsd = newPsdEt.getText().toString();
		String confirmNewPsd = confirmNewPsdEt.getText().toString();
		if (TextUtils.isEmpty(oldPsd)
				|| TextUtils.isEmpty(newPsd) || TextUtils.isEmpty(confirmNewPsd)) {
			showToast("密码不能为空");
			return false;
		} else {
			// Only the new entries need at least 6 characters, while the old password just has to
			// be non-empty. "abc12" fails and "abc123" passes.
			if (newPsd.length() < 6 || confirmNewPsd.length() < 6) {
				showToast("密码至少是六位数");
				return false;
			}
			// The match is checked last and is case-sensitive, so "Abc123" and "abc123" differ.
			if (!newPsd.equals(confirmNewPsd)) {
				showToast("两次密码不一致");
				return false;
			}

		}
		return true;
	}

	@Override
	public void onErrorResponse(VolleyError arg0) {
		showToastRes(R.string.net_error);
	}
}
