/*
 * Handles a server reply on the order detail screen. The reply is parsed as
 * ResponseEntity<UserEntity> and its message is toasted in both branches. On success the order
 * detail is reloaded and addClassDialog is closed.
 */
package com.drarivel.schomemaster.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schomemaster.entity.ResponseEntity;
import com.drarivel.schomemaster.chat.LogUtils;

class UserInfoResponseListener implements Response.Listener {

	final OrderDetailActivity owner;

	UserInfoResponseListener(OrderDetailActivity orderdetailactivity) {
		owner = orderdetailactivity;
	}

	@Override
	public void onResponse(Object object) {
		handleResponse((String) object);
	}

	public void handleResponse(String response) {
		LogUtils.debug(response);
		Gson gson = new Gson();
		ResponseEntity simple = gson.fromJson(response, new UserInfoTypeToken(this).getType());
		if (simple.isStatusSuccess()) {
			owner.showToast(simple.getMessage());
			// The reload is started before the dialog closes.
			owner.loadOrderDetail();
			owner.addClassDialog.dismiss();
		} else {
			owner.showToast(simple.getMessage());
		}
	}
}
