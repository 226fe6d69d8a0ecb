/*
 * Parses the home-tip reply and fills MainActivity's task banner. A non-zero IncomingTaskCount
 * shows that count and makes the banner clickable. A zero count shows the JoinMe figure instead
 * and disables clicks. A null reply, a failed status, or missing single data leaves every view
 * unchanged.
 */
package com.drarivel.schomemaster.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.drarivel.schomemaster.chat.LogUtils;
import com.drarivel.schomemaster.entity.ResponseEntity;

class HomeTipListener implements Response.Listener<String> {

	final MainActivity activity;

	HomeTipListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		handleHomeTipResponse(response);
	}
	
	public void handleHomeTipResponse(String response){
		LogUtils.debug("getHomeTip" + response);
		Gson gson = new Gson();
		ResponseEntity<JsonObject> rspInfo = gson.fromJson(response,new HomeTipType(this).getType());
		if (rspInfo != null) {
			if (rspInfo.isStatusSuccess()) {
				JsonObject singleData = rspInfo.getDataInfo().getSingleData();
				if (singleData != null) {
					// Both keys must be present whenever data is returned, because JsonObject.get
					// returns null for a missing key.
					int incomingTaskCount = singleData.get("IncomingTaskCount").getAsInt();
					int joinMe = singleData.get("JoinMe").getAsInt();
					if (incomingTaskCount != 0) {
						activity.acceptTaskMsgStartText.setText("您所在的城市有超过");
						activity.acceptTaskMsgEndText.setText("个任务等着您");

						// enabled works as a one-shot switch: the first non-zero count is
						// animated, and every later one is written to the text view directly.
						if (activity.enabled) {
							activity.enabled = false;
							activity.animateCounter(incomingTaskCount);
						} else {
							activity.taskNumText.setText(incomingTaskCount + "");
						}
						activity.acceptTaskLayout.setClickable(true);
					} else {
						activity.acceptTaskMsgStartText.setText("已经有");
						activity.acceptTaskMsgEndText.setText("位家长加入我们");
						activity.taskNumText.setText(joinMe + "");
						activity.acceptTaskLayout.setClickable(false);
					}
				}
			}
		}
	}
}
