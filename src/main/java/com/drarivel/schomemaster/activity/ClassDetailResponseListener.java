/*
 * Handles the class-order detail reply by logging it and parsing it with ClassOrderEntityType into
 * a typed ResponseEntity. It then stores the single ClassOrderEntity on ClassDetailActivity and
 * calls clearOrderItems.
 */
package com.drarivel.schomemaster.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.entity.ClassOrderEntity;
import com.drarivel.schomemaster.entity.ResponseEntity;

/**
 * 班级订单详情-回调
 */
class ClassDetailResponseListener implements Response.Listener<String> {

    final ClassDetailActivity activity;

    ClassDetailResponseListener(final ClassDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String response) {
        com.drarivel.schomemaster.chat.LogUtils.debug(response);
        ResponseEntity<ClassOrderEntity> classOrderEntity = (ResponseEntity<ClassOrderEntity>) new Gson().fromJson(
                response, new ClassOrderEntityType(this).getType());
        // A null parse shows the get_data_fail string, while a parsed reply with a failure status
        // changes nothing and shows no message.
        if (classOrderEntity != null) {
            if (classOrderEntity.isStatusSuccess()) {
                // classOrder is assigned before clearOrderItems is called.
                activity.classOrder = classOrderEntity.getDataInfo().getSingleData();
                activity.clearOrderItems();
            }
        } else {
            activity.showToastRes(R.string.get_data_fail);
        }
    }
}
