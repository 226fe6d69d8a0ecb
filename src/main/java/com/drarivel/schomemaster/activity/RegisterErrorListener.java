/*
 * Volley error handler for the register request. It shows the network error toast and turns the
 * register button back on so the user can submit again.
 */
package com.drarivel.schomemaster.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarivel.schomemaster.R;

class RegisterErrorListener implements Response.ErrorListener {
    public void onErrorResponse(VolleyError error) {
        this.activity.showToastRes(R.string.net_error);
        this.activity.setRegisterButtonEnabled(true);
    }

    final RegisterActivity activity;

    RegisterErrorListener(RegisterActivity activity) {
        this.activity = activity;
    }
}
