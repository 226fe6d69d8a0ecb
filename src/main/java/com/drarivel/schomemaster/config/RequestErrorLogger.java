/*
 * Error listener for requests whose failure only needs logging, shared through AppConfig.
 */
package com.drarivel.schomemaster.config;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarivel.schomemaster.chat.LogUtils;

/**
 * Logs a failed request that no screen waits for.
 */
class RequestErrorLogger implements Response.ErrorListener {

	@Override
	public void onErrorResponse(VolleyError error) {
		// Writes the Volley error to the log; nothing is retried or shown.
		LogUtils.printError(error);
	}
}
