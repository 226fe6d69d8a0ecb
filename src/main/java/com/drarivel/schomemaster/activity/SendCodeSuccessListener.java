/*
 * Volley success handler for the verification code request that parses the reply as
 * ResponseEntity<String>.
 */
package com.drarivel.schomemaster.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.chat.LogUtils;
import com.drarivel.schomemaster.entity.ResponseEntity;

class SendCodeSuccessListener implements Response.Listener {
    public void handleResponse(String s) {
        Gson gson = new Gson();
        ResponseEntity<String> data = gson.fromJson(s, new SendCodeResponseType(this).getType());
        // On success the user is told the message was sent and the activity's countdown starts
        // from 60; otherwise the server's message is shown as a toast.
        if (data.isStatusSuccess()) {
            this.activity.showToastRes(R.string.server_has_send_message);
            this.activity.startCountdown(60);
        } else {
            this.activity.showToast(data.getMessage());
        }
        // The parsed entity is logged after either branch, in its string form.
        LogUtils.info("getVerifyCode " + data);
    }

    final RegisterActivity activity;

    SendCodeSuccessListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object object) {
        handleResponse((String) object);
    }
}
