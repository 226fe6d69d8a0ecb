/*
 * Maps the three payment outcomes reported through PayCallback to toasts on the pay screen;
 * success, still handling and failure each show their own string resource.
 */
package com.drarivel.schomemaster.activity;

import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.pay.PayCallback;

class PayResultCallback implements PayCallback {

	final PayActivity owner;

	PayResultCallback(PayActivity payactivity) {
		owner = payactivity;
	}

	@Override
	public void onPaySuccess() {
		owner.showToastRes(R.string.pay_success);
	}

	@Override
	public void onPayHandling() {
		owner.showToastRes(R.string.pay_handling);
	}

	@Override
	public void onPayFail() {
		owner.showToastRes(R.string.pay_fail);
	}
}
