/*
 * Volley success listener that casts each response to String and passes it, through
 * handleResponse, to NewMyOrderActivity.handleMoreOrders.
 */
package com.drarivel.schomemaster.activity;

import com.android.volley.Response;

 /**
  * Feeds a later page of orders to the activity's next-page handler.
  */
 class NewOrderMoreResponseListener implements Response.Listener{
    private final NewMyOrderActivity activity;
     NewOrderMoreResponseListener(NewMyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object s) {
        // Raw listener type, so a non-String response fails here with ClassCastException.
        String response = (String) s;
        handleResponse(response);
    }

    public void handleResponse(String response) {
        activity.handleMoreOrders(response);
    }
}
