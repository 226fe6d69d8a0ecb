/*
 * Volley success handler for registration that parses the JSON into ResponseEntity<UserEntity>. If
 * the status is success and a user is present, it stores the user in App and starts the chat
 * login. It then shows a dialog: its confirm button opens profile setup and its cancel button goes
 * to the main screen. The register button is turned back on at the end of the handler, whether or
 * not registration succeeded.
 */
package com.drarivel.schomemaster.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.base.App;
import com.drarivel.schomemaster.chat.LogUtils;
import com.drarivel.schomemaster.entity.ResponseEntity;
import com.drarivel.schomemaster.entity.UserEntity;
import com.drarivel.schomemaster.widget.CustomAlertDialog;

class RegisterSuccessListener implements Response.Listener {
    public void handleResponse(String response) {
        Gson gson = new Gson();
        ResponseEntity<UserEntity> data = gson
                .fromJson(response,
                        new RegisterResponseType(this)
                                .getType());
        LogUtils.debug(response);
        if (data != null) {
            if (data.isStatusSuccess()) {
                UserEntity user = data
                        .getDataInfo().getSingleData();
                if (user != null) {
                    App.setUser(user);
                    activity.loginEasemob(user);
                    CustomAlertDialog dialog = new CustomAlertDialog(activity, 1);
                    // The dialog is made non-cancelable before show.
                    dialog.setCancelable(false);
                    dialog.setConfirmButton("确定", new GoSetProfileListener(this));
                    dialog.setCancelButton("取消", new GoMainListener(this));
                    dialog.setMessage(activity.getString(R.string.go_set_profile));
                    dialog.show();
                }
            }
            // This toast runs for both success and failure statuses, so a rejected registration
            // reports the server's message here.
            activity.showToast(data.getMessage());
        } else {
            // A null parse result, such as an empty body, gets the generic network error toast
            // instead.
            activity.showToastRes(R.string.net_error);
        }
        this.activity.setRegisterButtonEnabled(true);
    }

    final RegisterActivity activity;

    RegisterSuccessListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object object) {
        handleResponse((String) object);
    }
}
