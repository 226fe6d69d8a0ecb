/*
 * Keeps one Volley RequestQueue for the whole app. init must run with a Context first, or
 * getRequestQueue throws IllegalStateException. All three request helpers send a
 * SessionStringRequest or a subclass of it, so every response passes the session check before it
 * reaches the listener. The GET helpers use the URL exactly as given, while the parameterized POST
 * resolves its path through AppConfig.serverUrl.
 */
package com.drarivel.schomemaster.api;

import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.drarivel.schomemaster.config.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求封装
 */
public class ApiRequest {
    private static RequestQueue requestQueue;

    public static void init(Context context) {
        requestQueue= Volley.newRequestQueue(context);
    }
    public static RequestQueue getRequestQueue()
    {
        // Callers get no lazy creation here, so a request made before init fails right away
        // instead of queuing.
        if (requestQueue==null)
            throw new IllegalStateException("RequestQueue not initialized");
        else
            return requestQueue;
    }
    public static void request(String url,Response.Listener<String> listener, Response.ErrorListener errorListener)
    {
        RequestQueue queue = ApiRequest.getRequestQueue();
        StringRequest sr = new SessionStringRequest(url, listener, errorListener);
        queue.add(sr);
    }
    public static void sendGetWithParams(String url,HashMap<String,String> hashMap,Response.Listener<String> listener, Response.ErrorListener errorListener)
    {
        RequestQueue queue = ApiRequest.getRequestQueue();
        Log.i("url", url + "?" + buildQueryString(hashMap));
        StringRequest sr = new SessionStringRequest( url + "?" + buildQueryString(hashMap), listener, errorListener);
        queue.add(sr);
    }
    /**
     * Builds key=value pairs joined by '&', appending keys and values as given. The order follows
     * HashMap iteration, so {a=1,b=2} may come out as "a=1&b=2" or "b=2&a=1". An empty map gives
     * "", which leaves the GET URL ending in a bare '?'.
     */
    public static String buildQueryString(HashMap<String, String> parameters) {
        StringBuilder encodedParams = new StringBuilder("");
        for (Map.Entry<String, String> entry : parameters.entrySet()) {
            encodedParams.append(entry.getKey()).append("=").append(entry.getValue());
            encodedParams.append("&");
        }
        // Drop the trailing "&", if any
        if (encodedParams.length() > 0)
            encodedParams.deleteCharAt(encodedParams.length()-1);
        return encodedParams.toString();
    }
    public static void request(String url,Map<String,String> params,Response.Listener<String> listener, Response.ErrorListener errorListener)
    {
        RequestQueue queue = ApiRequest.getRequestQueue();
        StringRequest sr = new ParamsRequest(Request.Method.POST, AppConfig.serverUrl(url),listener,errorListener,params);
        // Uses a 10000 ms timeout and 0 retries, so a POST that times out fails once and is not
        // sent again.
        sr.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        ));
        queue.add(sr);
    }
}
