/*
 * Handles the server's reply after LocationDemo submits a new position. Any reply that parses with
 * a success status saves the position on the stored user, shows a toast, and finishes the screen
 * with a result. Any other reply, including one that fails to parse into a non-null entity, only
 * closes the progress dialog.
 */
package com.drarivel.schomemaster.activity;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schomemaster.base.App;
import com.drarivel.schomemaster.chat.DialogHelper;
import com.drarivel.schomemaster.chat.LogUtils;
import com.drarivel.schomemaster.entity.ResponseEntity;

class LocationUpdateListener implements Response.Listener<String> {

	final LocationDemo activity;

	LocationUpdateListener(LocationDemo activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		handleUpdateResponse(response);
	}

	/**
	 * On success, the submitted latitude and longitude are stored on the user, and the city name
	 * goes back as the "address" extra.
	 */
	public void handleUpdateResponse(String response){
		LogUtils.verbose(response);
		// The progress dialog is dismissed on every path, so a failed or unparsable reply still
		// closes it.
		DialogHelper.dismissProgress();
		Gson gson = new Gson();
		ResponseEntity rspInfo=gson.fromJson(response, new LocationUpdateType(this).getType());
		if (rspInfo!=null&&rspInfo.isStatusSuccess()) {
			// latitude and longitude are read from the activity when the reply arrives, so they
			// must still hold the values that were submitted.
			App.getUserInfo().setLat(activity.latitude);
			App.getUserInfo().setLng(activity.longitude);
			App.saveUser(App.getUserInfo());
			DialogHelper.dismissProgress();
			activity.showToast("位置更新成功");
			Intent data = new Intent();
			// city is whatever the click listeners or PoiResultAdapter last wrote to the activity.
			data.putExtra("address", activity.city);
			activity.setResult(Activity.RESULT_OK, data);
			activity.finish();
		}
		DialogHelper.dismissProgress();
	}

}
