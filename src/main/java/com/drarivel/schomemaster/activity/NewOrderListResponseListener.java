/*
 * Volley listener for the order list request. It casts the reply to a String and passes it
 * unchanged to the activity's handleOrderResponse, which does the rest of the handling.
 */
package com.drarivel.schomemaster.activity;

import com.android.volley.Response;

 class NewOrderListResponseListener implements Response.Listener{
    private final NewMyOrderActivity activity;

     NewOrderListResponseListener(NewMyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object s) {
        String response = (String) s;
        handleOrderResponse(response);
    }

    public void handleOrderResponse(String response) {
        activity.handleOrderResponse(response);
    }
}
