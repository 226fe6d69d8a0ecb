/*
 * Loads a class order into the order detail screen. The raw reply is logged and parsed as
 * ResponseEntity<ClassOrderEntity>; on success its single data item becomes the activity's
 * orderEntity before bindData draws it.
 */
package com.drarivel.schomemaster.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.entity.ClassOrderEntity;
import com.drarivel.schomemaster.entity.ResponseEntity;
import com.drarivel.schomemaster.chat.LogUtils;

class ClassOrderResponseListener implements Response.Listener {

	final OrderClassDetailActivity owner;

	ClassOrderResponseListener(OrderClassDetailActivity orderclassdetailactivity) {
		owner = orderclassdetailactivity;
	}

	@Override
	public void onResponse(Object object) {
		handleResponse((String) object);
	}

	public void handleResponse(String response) {
		LogUtils.info(response);
		ResponseEntity<ClassOrderEntity> result = new Gson().fromJson(response, new ClassOrderTypeToken(this).getType());
		// A null parse result shows the fetch-failure toast, while a non-null reply that reports
		// failure changes nothing on screen.
		if (result != null) {
			if (result.isStatusSuccess()) {
				owner.orderEntity = (ClassOrderEntity) result.getDataInfo().getSingleData();
				owner.bindData();
			}
		} else {
			owner.showToastRes(R.string.get_data_fail);
		}
	}
}
