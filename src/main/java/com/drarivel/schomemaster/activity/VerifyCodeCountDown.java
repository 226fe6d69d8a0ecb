/*
 * Countdown for the verify-code button: each tick shows the whole seconds left, and at the end it
 * hides that text and shows getCodeButton again.
 */
package com.drarivel.schomemaster.activity;

import android.os.CountDownTimer;
import android.view.View;

/**
 * 倒计时
 */
class VerifyCodeCountDown extends CountDownTimer {
	final GetVerifyCodeActivity activity;

	VerifyCodeCountDown(final GetVerifyCodeActivity activity,
			long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division drops the remainder, for example 59500 ms shows as "59s".
		activity.countDownTextView.setText(millisUntilFinished / 1000 + "s");
	}

	@Override
	public void onFinish() {
		activity.countDownTextView.setVisibility(View.INVISIBLE);
		activity.getCodeButton.setVisibility(View.VISIBLE);
	}
}
