/*
 * Dialog button listener that first dismisses the dialog and then opens MyOrderActivity through
 * the checkout activity's openActivity helper.
 */
package com.drarivel.schomemaster.activity;

import android.content.DialogInterface;

/**
 * 前往订单中心
 */
class CheckoutGoToOrdersListener implements DialogInterface.OnClickListener {

    final CheckoutCounterActivity activity;

    CheckoutGoToOrdersListener(final CheckoutCounterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.openActivity(MyOrderActivity.class, true);
    }
}
