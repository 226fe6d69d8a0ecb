/*
 * Fills the order detail screen from the server reply. The reply is parsed as
 * ResponseEntity<OrderDetailEntity> and the progress indicator is hidden. Then either the single
 * order is stored and the view refreshed, or the no-data label is shown.
 */
package com.drarivel.schomemaster.activity;

import android.view.View;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schomemaster.entity.OrderDetailEntity;
import com.drarivel.schomemaster.entity.ResponseEntity;

class OrderDetailResponseListener2 implements Response.Listener {

	final OrderDetailActivity owner;

	OrderDetailResponseListener2(OrderDetailActivity orderdetailactivity) {
		owner = orderdetailactivity;
	}

	@Override
	public void onResponse(Object object) {
		handleResponse((String) object);
	}

	public void handleResponse(String response) {
		Gson gson = new Gson();
		ResponseEntity<OrderDetailEntity> orderDeatail = gson.fromJson(response, new OrderDetailTypeToken3(this).getType());
		// Hidden before the status check, so both branches end with no progress indicator.
		owner.hideProgress();
		if (orderDeatail.isStatusSuccess()) {
			owner.orderDetail = (OrderDetailEntity) orderDeatail.DataInfo.getSingleData();
			owner.refreshView();
		} else {
			owner.noDataTv.setVisibility(View.VISIBLE);
		}
	}
}
