/*
 * Volley error handler for the verification code request. It only shows a fixed "request failed"
 * toast.
 */
package com.drarivel.schomemaster.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SendCodeErrorListener implements Response.ErrorListener {
    public void onErrorResponse(VolleyError error) {
        this.activity.showToast("请求失败");
    }

    final RegisterActivity activity;

    SendCodeErrorListener(RegisterActivity activity) {
        this.activity = activity;
    }
}
