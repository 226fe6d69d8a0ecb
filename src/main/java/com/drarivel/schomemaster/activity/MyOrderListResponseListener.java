/*
 * Volley success listener for the first page of MyOrderActivity's orders: onResponse casts the raw
 * response to String and hands it on through handleOrderListResponse to handleOrderResponse.
 */
package com.drarivel.schomemaster.activity;

import com.android.volley.Response;

 /**
  * Same as OrderListResponseListener, for the teacher's own orders.
  */
 class MyOrderListResponseListener implements Response.Listener {
    private final MyOrderActivity activity;

    MyOrderListResponseListener(MyOrderActivity myOrderActivity) {
        activity = myOrderActivity;
    }

    @Override
    public void onResponse(Object response) {
        // The listener is raw, so a non-String response fails here with ClassCastException.
        String responseStr = (String) response;
        handleOrderListResponse(responseStr);
    }

    /**
     * Forwards unchanged to the activity's first-page handler.
     */
    public void handleOrderListResponse(String responseStr) {
        activity.handleOrderResponse(responseStr);
    }
}
