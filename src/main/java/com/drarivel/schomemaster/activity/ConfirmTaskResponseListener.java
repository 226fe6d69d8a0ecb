/*
 * Handles the order-submission reply by parsing a generic ResponseEntity and reading OrderCode and
 * OrderBlance from its single data object. When the code is non-empty, it opens
 * CheckoutCounterActivity with both values and finishes this screen.
 */
package com.drarivel.schomemaster.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.drarivel.schomemaster.entity.ResponseEntity;

/**
 * 提交订单-回调，成功后进入收银台
 */
class ConfirmTaskResponseListener implements Response.Listener<String> {

    final ConfirmTaskActivity activity;

    ConfirmTaskResponseListener(final ConfirmTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String response) {
        com.drarivel.schomemaster.chat.LogUtils.debug(response);
        // SingleData is an object, parsed as a JsonObject to read its named fields.
        ResponseEntity result = (ResponseEntity) new Gson().fromJson(
                response, new CommonInfoType().getType());
        if (result != null) {
            if (result.isStatusSuccess()) {
                JsonObject dataInfo = (JsonObject) result.getDataInfo().getSingleData();

                String orderCode = dataInfo.get("OrderCode").getAsString();
                float amount = dataInfo.get("OrderBlance").getAsFloat();

                // An empty OrderCode keeps the user on this screen, and only the toast below
                // follows.
                if (!TextUtils.isEmpty(orderCode)) {
                    Intent intent = new Intent(activity, CheckoutCounterActivity.class);
                    intent.putExtra("KEY_ORDER_NO", orderCode);
                    // The amount is stored as a float extra, so it has to be read back with
                    // getFloatExtra under KEY_ORDER_BLANCE.
                    intent.putExtra("KEY_ORDER_BLANCE", amount);
                    activity.startActivity(intent);
                    activity.finish();
                }
            }
            // This runs on every non-null reply, including after a successful hand-off to
            // checkout; a null parse shows nothing.
            activity.showToast(result.getMessage());
        }
    }
}
