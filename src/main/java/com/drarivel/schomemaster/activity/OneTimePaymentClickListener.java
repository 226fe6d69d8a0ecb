/*
 * Payment-mode popup option that sets paymentMode to 2, closes the popup and switches the form to
 * one-time payment.
 */
package com.drarivel.schomemaster.activity;

import android.graphics.Color;
import android.view.View;

class OneTimePaymentClickListener implements View.OnClickListener {
    final AddClassActivity activity;

    OneTimePaymentClickListener(final AddClassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.paymentMode = 2;
        activity.paymentPopup.dismiss();
        // If the label already reads 一次性付款, the view changes are skipped. Otherwise
        // hideCourseTimePriceLl is hidden and totalPriceEt becomes focusable and editable, in
        // black.
        if (!"一次性付款".equals(activity.paymentNameTv.getText().toString().trim())) {
            activity.paymentNameTv.setText("一次性付款");
            activity.hideCourseTimePriceLl.setVisibility(View.GONE);
            activity.totalPriceEt.setFocusableInTouchMode(true);
            activity.totalPriceEt.setFocusable(true);
            activity.totalPriceEt.setTextColor(Color.BLACK);
        }
    }
}
