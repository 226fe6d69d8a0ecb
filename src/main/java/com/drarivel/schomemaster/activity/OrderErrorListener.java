package com.drarivel.schomemaster.activity;

import com.android.volley.Response;

/**
 * Despite its name, a success listener feeding the next-page handler.
 */
class OrderErrorListener implements Response.Listener{
    private final MyOrderActivity activity;

    OrderErrorListener(MyOrderActivity activity) {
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
