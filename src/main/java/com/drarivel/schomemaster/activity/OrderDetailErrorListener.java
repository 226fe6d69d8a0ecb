/*
 * Volley error callback for the order detail request. Its body is empty, so a failed request
 * leaves the detail screen unchanged and shows nothing.
 */
package com.drarivel.schomemaster.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

 class OrderDetailErrorListener implements Response.ErrorListener {
     OrderDetailErrorListener(NewOrderDetailActivity orderDetailActivity) {
        activity = orderDetailActivity;
    }

    private final NewOrderDetailActivity activity;

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
