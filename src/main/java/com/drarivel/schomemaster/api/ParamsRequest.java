/*
 * A SessionStringRequest that holds a caller-supplied map, which Volley reads through getParams to
 * build the request body.
 */
package com.drarivel.schomemaster.api;

import com.android.volley.Response;

import java.util.Map;

class ParamsRequest extends SessionStringRequest {
    private final Map params;

    ParamsRequest(int method,String url, Response.Listener listener, Response.ErrorListener errorListener, Map params) {
        super(method,url, listener, errorListener);
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }
}
