/*
 * Handler holding CheckoutCounterActivity. Its switch on msg.what has only a default branch, so
 * every message ends after the base Handler's own handling.
 */
package com.drarivel.schomemaster.activity;

import android.os.Handler;
import android.os.Message;

class CheckoutCounterHandler extends Handler {
    final CheckoutCounterActivity activity;

    CheckoutCounterHandler(final CheckoutCounterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            default:
                return;
        }
    }
}
