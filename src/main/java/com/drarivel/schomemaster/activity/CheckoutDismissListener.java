/*
 * Dialog button listener for the checkout screen; whichever button index it receives, a click only
 * dismisses that dialog.
 */
package com.drarivel.schomemaster.activity;

import android.content.DialogInterface;

/**
 * 关闭对话框
 */
class CheckoutDismissListener implements DialogInterface.OnClickListener {

    final CheckoutCounterActivity activity;

    CheckoutDismissListener(final CheckoutCounterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
