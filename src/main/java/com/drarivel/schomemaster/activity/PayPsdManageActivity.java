/*
 * Pay-password menu screen: tapping the change-password row opens ChangePayPsdActivity, passing
 * false as openActivity's second argument, and the back button finishes this screen.
 */
package com.drarivel.schomemaster.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.drarivel.schomemaster.R;

public class PayPsdManageActivity extends BaseActivity {
	private TextView changePsdTv;
	private ImageButton backButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_psd_manage);
		findViews();
		initData();
		bindListeners();
	}

	private void findViews() {
		changePsdTv = (TextView) findViewById(R.id.change_psd_tv);
		backButton = (ImageButton) findViewById(R.id.back_btn);
	}

	private void initData() {

	}

	/**
	 * Both views route their clicks to this activity's onClick, which switches on the view id.
	 */
	private void bindListeners() {
		changePsdTv.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 点击修改密码
		case R.id.change_psd_tv:
			openActivity(ChangePayPsdActivity.class, false);
			break;
		case R.id.back_btn:
			finish();
			break;
		}
	}
}
