/*
 * Handles the course-order confirmation reply. Its typed ResponseEntity<String> carries the order
 * code itself as the single data, and a non-empty code opens CheckoutCounterActivity with it and
 * closes this screen.
 */
package com.drarivel.schomemaster.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schomemaster.entity.ResponseEntity;

class CourseConfirmResponseListener implements Response.Listener<String> {

    final CourseConfirmOrderActivity activity;

    CourseConfirmResponseListener(final CourseConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String response) {
        com.drarivel.schomemaster.chat.LogUtils.debug(response);
        ResponseEntity<String> result = (ResponseEntity<String>) new Gson().fromJson(
                response, new CourseConfirmStringType(this).getType());
        if (result != null) {
            if (result.isStatusSuccess()) {
                String orderCode = result.getDataInfo().getSingleData();

                if (!TextUtils.isEmpty(orderCode)) {
                    Intent intent = new Intent(activity, CheckoutCounterActivity.class);
                    // Only KEY_ORDER_NO is passed; unlike the task confirmation, no
                    // KEY_ORDER_BLANCE amount is sent.
                    intent.putExtra("KEY_ORDER_NO", orderCode);
                    activity.startActivity(intent);
                    activity.finish();
                }
            }
            // This is reached on every non-null reply, so the server message shows on success and
            // failure alike.
            activity.showToast(result.getMessage());
        }
    }
}
