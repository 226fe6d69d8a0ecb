/*
 * Handles the server reply to an action on a coupon by showing the server's message and, only on
 * success, reloading the coupon list through the activity.
 */
package com.drarivel.schomemaster.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schomemaster.entity.ResponseEntity;

 class CouponActionResponseListener implements Response.Listener {
    private final MyCouponActivity activity;
     CouponActionResponseListener(MyCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object s) {
        String response = (String) s;
        handleCouponActionResponse(response);
    }

    public void handleCouponActionResponse(String response) {
        // Parsed into the raw ResponseEntity, since only the status flag and the message are read.
        ResponseEntity re = new Gson().fromJson(response, ResponseEntity.class);
        if (re.isStatusSuccess()) {
            activity.showToast(re.getMessage());
            activity.loadCoupons();
        } else {
            activity.showToast(re.getMessage());
        }
    }
}
