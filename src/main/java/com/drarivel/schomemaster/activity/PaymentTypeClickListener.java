/*
 * Picks per-lesson payment from the payment popup; it closes the popup and sets paymentMode to 1
 * on every click.
 */
package com.drarivel.schomemaster.activity;

import android.view.View;

import com.drarivel.schomemaster.R;

/**
 * 付款方式选中监听事件
 */
class PaymentTypeClickListener implements View.OnClickListener {
	final AddClassActivity activity;

	PaymentTypeClickListener(AddClassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {

		activity.paymentPopup.dismiss();
		activity.paymentMode = 1;

		String header = activity.paymentNameTv.getText().toString().trim();
		// The form is reset only when the label changes, so picking the mode already shown keeps
		// the entered prices. Switching shows the per-lesson price row, makes the total read-only
		// and grey, and clears both prices.
		if (!"按课次付款".equals(header)) {
			/*  1:每课次付款 */
			activity.paymentNameTv.setText("按课次付款");
			activity.hideCourseTimePriceLl.setVisibility(View.VISIBLE);
			activity.totalPriceEt.setFocusableInTouchMode(false);
			activity.totalPriceEt.setFocusable(false);
			activity.unitPriceEt.setText("");
			activity.totalPriceEt.setText("");
			activity.totalPriceEt.setTextColor(activity.getResources().getColor(R.color.gray_ccc));
		}
	}
}
