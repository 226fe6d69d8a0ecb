/*
 * Result screen for an order: it binds the title bar, finish link, order number and amount views,
 * and tapping the finish link opens MyOrderActivity, passing true as openActivity's second
 * argument.
 */
package com.drarivel.schomemaster.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarivel.schomemaster.R;

public class OrderResultActivity extends BaseActivity {
	private RelativeLayout titleBarLayout;
	private TextView finishTv;
	private TextView orderNoTv;
	private TextView orderMoneyTv;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_result);
		initViews();
	}

	private void initViews() {
		titleBarLayout = (RelativeLayout) findViewById(R.id.title_bar_rl);
		finishTv = (TextView) findViewById(R.id.order_finish_tv);
		orderNoTv = (TextView) findViewById(R.id.order_no_tv);
		orderMoneyTv = (TextView) findViewById(R.id.order_money_tv);
		finishTv.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The base click handling runs first, then the finish link is handled.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.order_finish_tv:
			this.openActivity(MyOrderActivity.class, true);
			break;
		}

	}
}
