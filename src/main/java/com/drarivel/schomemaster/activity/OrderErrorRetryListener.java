package com.drarivel.schomemaster.activity;

import com.android.volley.Response;

 /**
  * Same as OrderErrorListener, feeding the next-page handler.
  */
 class OrderErrorRetryListener implements Response.Listener{
    private final MyOrderActivity activity;

    OrderErrorRetryListener(MyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object s) {
        String response = (String) s;
        handleError(response);
    }

    /**
     * Forwards unchanged to the handler for further pages.
     */
    public void handleError(String response) {
        activity.handleMoreOrdersResponse(response);
    }
}
