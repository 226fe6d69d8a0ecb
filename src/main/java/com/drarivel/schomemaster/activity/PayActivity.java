/*
 * Shows the order number from the launch intent. On the WeChat button it checks the network, shows
 * a progress dialog and asks the server for prepay data. PayPrepayListener passes a good reply to
 * sendPayReq, which builds a PayReq and hands it to the WeChat API, while this activity serves as
 * the Volley error listener. Outcomes go to payCallback: onPayHandling when WeChat accepts the
 * request, and onPayFail when it refuses or the request errors.
 */
package com.drarivel.schomemaster.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.api.ServerApi;
import com.drarivel.schomemaster.chat.DialogHelper;
import com.drarivel.schomemaster.entity.PrepayEntity;
import com.drarivel.schomemaster.pay.PayCallback;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Pays the order given as "KEY_ORDER_NO" through WeChat pay and reports the outcome through
 * PayResultCallback.
 */
public class PayActivity extends BaseActivity implements Response.ErrorListener {
	private String orderNo;
	private IWXAPI wxApi;
	private PayCallback payCallback;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay);
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		// Created in onCreate, before any click, so both the error path and sendPayReq have a
		// callback.
		payCallback = new PayResultCallback(this);
		orderNo = getIntent().getStringExtra("KEY_ORDER_NO");
		((TextView) findViewById(R.id.order_no_tv)).setText(orderNo);
		findViewById(R.id.go_back_imgBtn).setOnClickListener(this);
		findViewById(R.id.pay_by_weixin_ll).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.go_back_imgBtn:
			finish();
			break;
		case R.id.pay_by_weixin_ll:
			if (checkNetwork()) {
				DialogHelper.showProgressById(this, R.string.please_wait);
				ServerApi.postOrderPay(1, orderNo, new PayPrepayListener(this), this);
			}
			break;
		}
	}

	/**
	 * Hands the server's signed prepay data to WeChat. The payment is under way only when WeChat
	 * takes the request; otherwise it failed.
	 */
	void sendPayReq(PrepayEntity prepay) {
		PayReq req = new PayReq();
		req.appId = prepay.getAppid();
		req.partnerId = prepay.getPartnerid();
		req.prepayId = prepay.getPrepayid();
		req.nonceStr = prepay.getNoncestr();
		req.timeStamp = prepay.getTimestamp();
		req.packageValue = prepay.getPackage();
		req.sign = prepay.getSign();
		if (wxApi.sendReq(req)) {
			payCallback.onPayHandling();
		} else {
			payCallback.onPayFail();
		}
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// The progress dialog opened in onClick is closed on both reply paths, here and in
		// PayPrepayListener.
		DialogHelper.dismissProgress();
		payCallback.onPayFail();
	}
}
