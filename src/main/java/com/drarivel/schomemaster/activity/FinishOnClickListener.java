/*
 * Dialog button listener that finishes the draw-money activity, reached through the response
 * listener, closing the screen after a successful withdrawal.
 */
package com.drarivel.schomemaster.activity;

import android.content.DialogInterface;

class FinishOnClickListener implements DialogInterface.OnClickListener {
	final DrawMoneyResponseListener listener;

	FinishOnClickListener(DrawMoneyResponseListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		listener.activity.finish();
	}
}
