/*
 * Checkout screen for an order whose number arrives in the "KEY_ORDER_NO" intent extra. Tapping
 * the WeChat row while online opens a progress dialog and posts a pay request with a fixed
 * payType, and PrepayResponseListener receives the reply. On a failed request, onErrorResponse
 * closes the dialog and logs the error. The cancel text opens a confirmation dialog: its cancel
 * button goes to CheckoutDismissListener and its confirm button to CheckoutGoToOrdersListener.
 */
package com.drarivel.schomemaster.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.api.ServerApi;
import com.drarivel.schomemaster.chat.DialogHelper;
import com.drarivel.schomemaster.chat.LogUtils;
import com.drarivel.schomemaster.widget.CustomAlertDialog;

public class CheckoutCounterActivity extends BaseActivity implements
		Response.ErrorListener {

	private RelativeLayout titleBarLayout;
	private ImageButton goBackButton;
	private TextView cancelPayText;
	private LinearLayout payByWeixinLayout;
	private LinearLayout payByAlipayLayout;

	private String orderNo;
	/**
	 * Sent unchanged with every pay request from startPay.
	 */
	private final int payType =1 ;
	IWXAPI wxApi;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_checkout_counter);
		// Created before the views are bound, so the API object already exists by the time any
		// payment tap arrives.
		wxApi=WXAPIFactory.createWXAPI(this,"YOUR_WECHAT_APP_ID");		
		initViews();
		loadOrderNo();
	}
	

	private void loadOrderNo() {
		// orderNo is null when the extra is missing, and it is passed to postOrderPay as it
		// stands.
		orderNo = getIntent().getStringExtra("KEY_ORDER_NO");
	}

	private void initViews() {
		titleBarLayout = (RelativeLayout) findViewById(R.id.title_bar_rl);
		goBackButton = (ImageButton) findViewById(R.id.go_back_imgBtn);
		cancelPayText = (TextView) findViewById(R.id.cancel_pay_tv);
		payByWeixinLayout = (LinearLayout) findViewById(R.id.pay_by_weixin_ll);
		payByAlipayLayout = (LinearLayout) findViewById(R.id.pay_by_alipay_ll);
		cancelPayText.setOnClickListener(this);
		payByWeixinLayout.setOnClickListener(this);
		payByAlipayLayout.setOnClickListener(this);
		goBackButton.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.go_back_imgBtn:
			finish();
			break;
		case R.id.cancel_pay_tv:
			showCancelDialog();
			break;
		case R.id.pay_by_weixin_ll:
			// A payment starts only when checkNetwork returns true; otherwise the tap does nothing
			// here.
			if (checkNetwork()) {
				startPay();
			}
			break;
		default:
			break;
		}
	}

	private void showCancelDialog() {
		CustomAlertDialog dialog = new CustomAlertDialog(this,
				1);
		dialog.setMessage(getString(R.string.cancel_pay_note));
		dialog.setCancelButton(getString(R.string.cancel),
				new CheckoutDismissListener(this));
		dialog.setConfirmButton(getString(R.string.ok),
				new CheckoutGoToOrdersListener(this));
		dialog.show();
	}

	/**
	 * Created during field initialization and bound to this activity, so it exists before onCreate
	 * runs.
	 */
	private Handler handler = new CheckoutCounterHandler(this);
	
	private void startPay() {
		// The progress dialog opens before the request is sent; on failure, onErrorResponse is
		// what closes it.
		DialogHelper.showProgressById(this, R.string.please_wait);
		ServerApi.postOrderPay(payType,orderNo,new PrepayResponseListener(this),this);
	}

	@Override
	public void onErrorResponse(VolleyError arg0) {
		// The progress dialog from startPay is closed first, so the screen is usable again before
		// the error is logged.
		DialogHelper.dismissProgress();
		LogUtils.d(arg0);
	}
	
}
