package com.drarivel.schomemaster.pay;

/**
 * Outcome of a payment.
 */
public interface PayCallback {
    void onPaySuccess();

    void onPayHandling();

    void onPayFail();
}
