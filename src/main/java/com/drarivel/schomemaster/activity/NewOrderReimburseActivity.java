/*
 * Shows a refund request for the order in the "orderCode" extra and lets the user accept or reject
 * it. The detail is fetched at start, and its reply goes to ReimburseDetailResponseListener.
 * Accepting posts ServerApi.postAuzCancelOrder with flag 1. Rejecting opens a dialog with a reason
 * field whose confirm and dismiss buttons are handled by RejectRefundClickListener and
 * ReimburseDismissClickListener. The dialog and its EditText are kept in fields, and onDestroy
 * reads the EditText to hide the keyboard.
 */
package com.drarivel.schomemaster.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.api.ServerApi;
import com.drarivel.schomemaster.chat.DialogHelper;
import com.drarivel.schomemaster.chat.KeyboardUtil;
import com.drarivel.schomemaster.entity.OrderDetailEntity;

/*
 * 订单的退款页面
 */

public class NewOrderReimburseActivity extends BaseActivity {
	TextView userName, orderNumber, courseName, totalCourseCount,
			alreadyGoCount, orderPrice, reimburseWay, reimbursePrice;
	private Button agreeButton, cancelButton;
	private ImageButton backButton;
	OrderDetailEntity orderDetail;
	/**
	 * orderCode is the code sent with the accept request, while intentOrderCode holds the code
	 * read from the intent for the detail fetch.
	 */
	String orderCode;
	private String intentOrderCode;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_order_reimburse);

		bindViews();
		bindListeners();
		loadDetail();
	}

	/**
	 * If the reject dialog was ever opened, the soft keyboard for its reason field is hidden
	 * before the activity is torn down.
	 */
	@Override
	public void onDestroy() {
		if (reasonEdit != null) {
			KeyboardUtil.hideSoftInput(NewOrderReimburseActivity.this, reasonEdit);
		}
		super.onDestroy();
	}

	private void bindViews() {
		// cancelReasonView is declared further down with the dialog fields but is bound here with
		// the other views.
		cancelReasonView = (TextView) findViewById(R.id.cancel_reason_tv);
		userName = (TextView) findViewById(R.id.user_name);
		orderNumber = (TextView) findViewById(R.id.order_number);
		courseName = (TextView) findViewById(R.id.course_name);
		totalCourseCount = (TextView) findViewById(R.id.total_course_number);
		alreadyGoCount = (TextView) findViewById(R.id.aleardy_go_to_class);
		orderPrice = (TextView) findViewById(R.id.order_price);
		reimburseWay = (TextView) findViewById(R.id.reimburse_way);
		reimbursePrice = (TextView) findViewById(R.id.reimburse_price);

		backButton = (ImageButton) findViewById(R.id.go_back_imgBtn);
		agreeButton = (Button) findViewById(R.id.agree_reimburse);
		cancelButton = (Button) findViewById(R.id.cancel_reimburse);
	}

	private void loadDetail() {
		intentOrderCode = getIntent().getStringExtra("orderCode");
		ServerApi.getOrderDetail(intentOrderCode,
				new ReimburseDetailResponseListener(this),
				new ReimburseErrorListener(this));
	}

	private void bindListeners() {
		backButton.setOnClickListener(this);
		agreeButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	/**
	 * These fields are set when the reject dialog is built; reasonEdit stays null until then,
	 * which onDestroy checks.
	 */
	TextView cancelReasonView;
	Dialog reimburseDialog;
	EditText reasonEdit;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.go_back_imgBtn:
			finish();
			break;
		case R.id.agree_reimburse:
			// Accepting sends a fixed reason text and flag 1, with no error listener.
			ServerApi.postAuzCancelOrder(orderCode, "退款理由", 1,
					new ReimburseResponseListener(this), null);
			break;
		case R.id.cancel_reimburse:
			// Each reject tap inflates a new dialog view and replaces reimburseDialog and
			// reasonEdit with the new instances.
			final View dialogView = View.inflate(
					NewOrderReimburseActivity.this,
					R.layout.dialog_reimburse, null);
			reasonEdit = (EditText) dialogView
					.findViewById(R.id.reason_et);
			Button confirmButton = (Button) dialogView
					.findViewById(R.id.btn_confirm);
			Button dismissButton = (Button) dialogView
					.findViewById(R.id.btn_cancel);
			reimburseDialog = DialogHelper.showAlertDialog(
					NewOrderReimburseActivity.this,
					dialogView);

			reimburseDialog.show();
			// The button listeners are attached after show(); both buttons come from the
			// dialogView inflated above.
			confirmButton
					.setOnClickListener(new RejectRefundClickListener(
							NewOrderReimburseActivity.this));
			dismissButton
					.setOnClickListener(new ReimburseDismissClickListener(
							NewOrderReimburseActivity.this));
		default:
			break;
		}
		// Every click, including back, also reaches BaseActivity.onClick.
		super.onClick(v);
	}
}
