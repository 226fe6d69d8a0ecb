/*
 * Routes each response, cast to String, through handleResponse into
 * MyOrderActivity.handleMoreOrdersResponse, the same handler that MyOrderMoreResponseListener
 * uses.
 */
package com.drarivel.schomemaster.activity;

import com.android.volley.Response;

/**
 * Feeds a later page of the class's orders to the next-page handler.
 */
class OrderMoreResponseListener implements Response.Listener{
    private final MyOrderActivity activity;

    OrderMoreResponseListener(MyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object s) {
        // Raw listener type, so a non-String response fails here with ClassCastException.
        String response = (String) s;
        handleResponse(response);
    }

    /**
     * Forwards unchanged to the handler for further pages.
     */
    public void handleResponse(String response) {
        activity.handleMoreOrdersResponse(response);
    }
}
