/*
 * Volley listener for the order list request. The Object reply is cast to a String and handed
 * unchanged to MyOrderActivity.handleOrderResponse, which does the rest of the handling.
 */
package com.drarivel.schomemaster.activity;

import com.android.volley.Response;

class OrderListResponseListener implements Response.Listener{
    private final MyOrderActivity activity;

    OrderListResponseListener(MyOrderActivity myOrderActivity) {
        activity = myOrderActivity;
    }

    @Override
    public void onResponse(Object response) {
        String responseStr = (String) response;
        handleOrderListResponse(responseStr);
    }

    public void handleOrderListResponse(String responseStr) {
        activity.handleOrderResponse(responseStr);
    }
}
