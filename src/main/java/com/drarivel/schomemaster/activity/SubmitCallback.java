/*
 * Volley success handler for saving the profile. It parses the reply as a raw ResponseEntity. If
 * the status is success, it copies the name typed in the activity's name field into the stored
 * user info, saves it with saveUser, and closes the activity.
 */
package com.drarivel.schomemaster.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schomemaster.base.App;
import com.drarivel.schomemaster.chat.LogUtils;
import com.drarivel.schomemaster.entity.ResponseEntity;

class SubmitCallback implements Response.Listener {
    public void handleResponse(String string) {
        LogUtils.debug(string);
        Gson gson = new Gson();
        ResponseEntity data = gson.fromJson(string, new SubmitResponseType(this).getType());
        if (data != null) {
            if (data.isStatusSuccess()) {
                App.getUserInfo().setName(activity.nameEdit.getText().toString());
                App.saveUser();
                activity.finish();
            }
            // The server message is shown as a toast for both outcomes; a null parse result shows
            // nothing.
            activity.showToast(data.getMessage());
        }
    }

    final ProfileSettingActivity activity;

    SubmitCallback(ProfileSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object object) {
        handleResponse((String) object);
    }
}
