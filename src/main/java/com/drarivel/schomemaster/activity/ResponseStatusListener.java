/*
 * A Volley listener that parses a response into a raw ResponseEntity through ResponseStatusType
 * and evaluates its status. Nothing is stored and no screen is updated. A null result from Gson,
 * as for an empty body, is skipped.
 */
package com.drarivel.schomemaster.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schomemaster.entity.ResponseEntity;

class ResponseStatusListener implements Response.Listener<String> {

    final MainActivity activity;

    ResponseStatusListener(final MainActivity pActivity) {
        super();
        this.activity = pActivity;
    }

    @Override
    public void onResponse(final String pResponse) {
        this.parseResponse(pResponse);
    }

    public void parseResponse(final String pResponse) {
        final Gson gson = new Gson();
        final ResponseEntity responseEntity =
                gson.fromJson(pResponse, new ResponseStatusType().getType());
        if (responseEntity != null) {
            responseEntity.isStatusSuccess();
        }
    }
}
