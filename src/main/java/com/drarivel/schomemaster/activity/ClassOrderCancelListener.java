/*
 * Handles the server reply to a class-order cancel. The JSON is parsed into a ResponseEntity and
 * its message is toasted in both branches. On success the activity also goes to the order list and
 * closes its dialog if it is still showing.
 */
package com.drarivel.schomemaster.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schomemaster.entity.ResponseEntity;

class ClassOrderCancelListener implements Response.Listener {

	final OrderClassDetailActivity owner;

	ClassOrderCancelListener(OrderClassDetailActivity orderclassdetailactivity) {
		owner = orderclassdetailactivity;
	}

	@Override
	public void onResponse(Object object) {
		handleResponse((String) object);
	}

	public void handleResponse(String response) {
		Gson gson = new Gson();
		ResponseEntity simple = gson.fromJson(response, new CancelResponseTypeToken(this).getType());
		if (simple.isStatusSuccess()) {
			owner.showToast(simple.getMessage());
			owner.gotoOrderList();
			// The null and isShowing checks keep dismiss from running on a dialog that was never
			// created or is already closed.
			if (owner.dialog != null && owner.dialog.isShowing()) {
				owner.dialog.dismiss();
			}
		} else {
			owner.showToast(simple.getMessage());
		}
	}
}
