package com.drarivel.schomemaster.activity;

import com.android.volley.Response;

 /**
  * Same as OrderListResponseListener, also forwarding to handleOrderResponse.
  */
 class OrderListRetryListener implements Response.Listener {
    private final MyOrderActivity activity;

    OrderListRetryListener(MyOrderActivity myOrderActivity) {
        activity = myOrderActivity;
    }

    @Override
    public void onResponse(Object response) {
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
