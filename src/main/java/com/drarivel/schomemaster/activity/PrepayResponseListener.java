/*
 * Turns the prepay reply into a payment request by parsing ResponseEntity<PrepayEntity> and
 * copying its fields into the com.tencent.mm SDK's PayReq. The request is then sent through the
 * checkout activity's wxApi. A failure status toasts the message, while a null parse or null
 * prepay data sends nothing.
 */
package com.drarivel.schomemaster.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.drarivel.schomemaster.entity.PrepayEntity;
import com.drarivel.schomemaster.entity.ResponseEntity;

class PrepayResponseListener implements Response.Listener<String> {

    final CheckoutCounterActivity activity;

    PrepayResponseListener(final CheckoutCounterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String response) {
        com.drarivel.schomemaster.chat.LogUtils.info(response);
        ResponseEntity<PrepayEntity> result = (ResponseEntity<PrepayEntity>) new Gson().fromJson(
                response, new PrepayEntityType(this).getType());
        // The progress dialog from startPay closes on every reply.
        com.drarivel.schomemaster.chat.DialogHelper.dismissProgress();
        if (result != null) {
            if (result.isStatusSuccess()) {
                PrepayEntity prepayEntity = result.getDataInfo().getSingleData();
                if (prepayEntity != null) {
                    // Each field is copied unchanged from the matching PrepayEntity getter, so the
                    // request carries exactly the server-issued values; getPackage feeds
                    // packageValue.
                    PayReq req = new PayReq();
                    req.appId = prepayEntity.getAppid();
                    req.partnerId = prepayEntity.getPartnerid();
                    req.prepayId = prepayEntity.getPrepayid();
                    req.nonceStr = prepayEntity.getNoncestr();
                    req.timeStamp = prepayEntity.getTimestamp();
                    req.packageValue = prepayEntity.getPackage();
                    req.sign = prepayEntity.getSign();
                    // extData is a fixed literal, not a value from the reply.
                    req.extData = "app data";
                    activity.wxApi.sendReq(req);
                }
            } else {
                activity.showToast(result.getMessage());
            }
        }
    }
}
