/*
 * Logs the cancel-task reply, parses it as a plain ResponseEntity and shows its message; only on
 * success does it also close the activity.
 */
package com.drarivel.schomemaster.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schomemaster.entity.ResponseEntity;
import com.drarivel.schomemaster.chat.LogUtils;

class CancelTaskResponseListener implements Response.Listener<String> {
	final CancelTaskActivity outerActivity;

	CancelTaskResponseListener(CancelTaskActivity activity) {
		this.outerActivity = activity;
	}

	@Override
	public void onResponse(String response) {
		LogUtils.debug(response);
		Gson gson = new Gson();
		// The plain class is enough here because only the status and the message are read, not a
		// typed payload.
		ResponseEntity result = gson.fromJson(response, ResponseEntity.class);
		if (result.isStatusSuccess()) { // 请求成功
			outerActivity.showToast(result.getMessage());

			outerActivity.finish();
		} else { // 请求失败
			outerActivity.showToast(result.getMessage());
		}
	}
}
