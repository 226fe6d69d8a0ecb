/*
 * Parses a favorite-operation reply as a raw ResponseEntity. On success it reloads the favorites
 * list before showing the server message; on failure it shows only the message.
 */
package com.drarivel.schomemaster.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schomemaster.entity.ResponseEntity;

/**
 * 收藏操作结果监听
 */
class FavoriteResultListener implements Response.Listener<String> {
	final FavoriteTeacherActivity activity;

	FavoriteResultListener(final FavoriteTeacherActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void onResponse(String response) {
		handleResponse(response);
	}
	
	public void handleResponse(String response) {
		// Only the status and the message are read, so the raw class is enough here.
		ResponseEntity info = new Gson().fromJson(response, ResponseEntity.class);
		if(info.isStatusSuccess()) {
			activity.loadFavorites();
			activity.showToast(info.getMessage());
		} else {
			activity.showToast(info.getMessage());
		}
	}
}
