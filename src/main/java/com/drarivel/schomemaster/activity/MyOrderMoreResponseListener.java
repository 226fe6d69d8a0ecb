/*
 * Volley success listener for later pages of MyOrderActivity's orders: onResponse casts the
 * response to String and routes it through handleResponse to handleMoreOrdersResponse.
 */
package com.drarivel.schomemaster.activity;

import com.android.volley.Response;

 /**
  * Same as OrderMoreResponseListener, for the teacher's own orders.
  */
 class MyOrderMoreResponseListener implements Response.Listener{
    private final MyOrderActivity activity;

    MyOrderMoreResponseListener(MyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object s) {
        // Raw listener type, so this cast throws ClassCastException for a non-String response.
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
