/*
 * Shows the details of one order whose code arrives in the "orderCode" intent extra. It binds the
 * text views, wires the back button, and then requests the detail with ServerApi.getOrderDetail.
 * The reply goes to OrderDetailResponseListener and failures go to OrderDetailErrorListener, and
 * both receive this activity.
 */
package com.drarivel.schomemaster.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.api.ServerApi;
import com.drarivel.schomemaster.entity.OrderDetailEntity;

/*
 * 订单详情的明细
 */

public class NewOrderDetailActivity extends BaseActivity {
	// 课程名字、课时、学员名字、订单号、价格、返现、实付
	TextView courseName, courseCount, studentName, orderNumber, orderPrice,
			couponPrice, payPrice, classAddress, classRemark, payTime, payMode;
	// 退返回按钮
	private ImageButton backButton;
	OrderDetailEntity orderDetail;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_order_detail);

		// bindViews must run before bindListeners, which dereferences backButton.
		bindViews();
		bindListeners();
		loadDetail();
	}

	private void bindViews() {
		courseName = (TextView) findViewById(R.id.course_name);
		courseCount = (TextView) findViewById(R.id.all_course_number);
		studentName = (TextView) findViewById(R.id.student_name);
		orderNumber = (TextView) findViewById(R.id.order_number);
		orderPrice = (TextView) findViewById(R.id.order_price);
		couponPrice = (TextView) findViewById(R.id.coupon_price);
		payPrice = (TextView) findViewById(R.id.pay_price);
		classAddress = (TextView) findViewById(R.id.class_address);
		classRemark = (TextView) findViewById(R.id.class_remark);
		backButton = (ImageButton) findViewById(R.id.go_back_imgBtn);
		payTime = (TextView) findViewById(R.id.class_pay_time);
		payMode= (TextView) findViewById(R.id.pay_mode);
	}

	private void loadDetail() {
		// If the extra is missing this is null, and it is passed to the request unchanged.
		String orderCode = getIntent().getStringExtra("orderCode");
		ServerApi.getOrderDetail(orderCode, new OrderDetailResponseListener(
				this), new OrderDetailErrorListener(this));
	}

	private void bindListeners() {
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.go_back_imgBtn:
			finish();
			break;
		default:
			break;
		}
		// After back is handled, every click is still passed on to BaseActivity.onClick.
		super.onClick(v);
	}

}
