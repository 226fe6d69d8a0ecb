/*
 * Volley listener that only writes the raw response to the verbose log. The MainActivity reference
 * is stored and never read.
 */
package com.drarivel.schomemaster.activity;

import com.android.volley.Response;
import com.drarivel.schomemaster.chat.LogUtils;

class LogResponseListener implements Response.Listener<String> {
	
	@Override
	public void onResponse(String response) {
		handleLogResponse(response);
	}

	public void handleLogResponse(String response){
		LogUtils.verbose(response);
	}
	
	LogResponseListener(MainActivity activity) {
		this.activity = activity;
	}
	
	final MainActivity activity;
}
