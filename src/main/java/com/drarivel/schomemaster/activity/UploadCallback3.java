/*
 * Volley success handler for the certificate upload on the profile settings screen. On success it
 * calls the activity's markCertUploading and then shows the server message; on failure it shows
 * the message only.
 */
package com.drarivel.schomemaster.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schomemaster.chat.DialogHelper;
import com.drarivel.schomemaster.entity.ResponseEntity;

class UploadCallback3 implements Response.Listener {
    public void handleResponse(String string) {
        Gson gson = new Gson();
        ResponseEntity<String> data = gson.fromJson(string, new StringResponseType(this).getType());
        if (data != null) {
            if (data.isStatusSuccess()) {
                activity.markCertUploading();
                activity.showToast(data.getMessage());
            } else {
                activity.showToast(data.getMessage());
            }
        }
        // The progress dialog is dismissed after the branches, so it also closes when the parse
        // result is null.
        DialogHelper.dismissProgress();
    }

    final ProfileSettingActivity activity;

    UploadCallback3(ProfileSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object object) {
        handleResponse((String) object);
    }
}
