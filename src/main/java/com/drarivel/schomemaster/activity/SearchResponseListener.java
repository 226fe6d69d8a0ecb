/*
 * Volley success callback that passes the search reply unchanged to the search screen's
 * handleSearchResponse; no parsing happens here.
 */
package com.drarivel.schomemaster.activity;

import com.android.volley.Response;

class SearchResponseListener implements Response.Listener<String> {
	final SearchActivity activity;
	
	SearchResponseListener(SearchActivity paramSearchActivity) {
		activity = paramSearchActivity;
	}
	
	public void onResponse(String paramString) {
		handleResponse(paramString);
	}
	
	public void handleResponse(String paramString) {
		activity.handleSearchResponse(paramString);
	}
}
