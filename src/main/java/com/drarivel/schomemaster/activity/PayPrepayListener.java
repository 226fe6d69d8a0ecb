/*
 * Volley success listener for the prepay request. It closes the progress dialog, parses the JSON
 * into a ResponseEntity of PrepayEntity, and calls sendPayReq only when the status is success and
 * single data is present.
 */
package com.drarivel.schomemaster.activity;

import com.android.volley.Response;
import com.drarivel.schomemaster.chat.DialogHelper;
import com.drarivel.schomemaster.entity.PrepayEntity;
import com.drarivel.schomemaster.entity.ResponseEntity;
import com.google.gson.Gson;

/**
 * Passes the prepay data of PayActivity's order on to WeChat; a failed reply shows its message.
 */
class PayPrepayListener implements Response.Listener<String> {
	final PayActivity activity;

	PayPrepayListener(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		DialogHelper.dismissProgress();
		ResponseEntity<PrepayEntity> result = new Gson().fromJson(response, new PrepayEntityType(this).getType());
		if (result != null && result.isStatusSuccess() && result.getDataInfo().getSingleData() != null) {
			activity.sendPayReq(result.getDataInfo().getSingleData());
		} else if (result != null) {
			activity.showToast(result.getMessage());
		}
	}
}
