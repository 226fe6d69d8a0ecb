/*
 * Compares the server's version response with the installed version name. When they differ, it
 * shows a confirm dialog whose confirm button starts the APK download through
 * UpdateConfirmListener. Nothing happens on a failed status or a body Gson turns into null.
 */
package com.drarivel.schomemaster.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.drarivel.schomemaster.chat.VersionUtils;
import com.drarivel.schomemaster.entity.ResponseEntity;
import com.drarivel.schomemaster.widget.CustomAlertDialog;

class VersionCheckListener2 implements Response.Listener<String> {

    final MainActivity activity;

    VersionCheckListener2(final MainActivity pActivity) {
        super();
        this.activity = pActivity;
    }

    @Override
    public void onResponse(final String pResponseJson) {
        this.checkVersion(pResponseJson);
    }

    public void checkVersion(final String pResponseJson) {
        final Gson gson = new Gson();
        final ResponseEntity<JsonObject> responseEntity =
                gson.fromJson(pResponseJson, new VersionResponseType().getType());
        if (responseEntity != null && responseEntity.isStatusSuccess()) {
            final JsonObject dataResponse = responseEntity.getDataInfo().getSingleData();
            // Both Version and DownLoadUrl must be present in the data; JsonObject.get returns
            // null for a missing key.
            final String newVersion = dataResponse.get("Version").getAsString();
            final String apkUrl = dataResponse.get("DownLoadUrl").getAsString();
            // Any difference triggers the prompt, not only a newer version: an installed "1.2"
            // against a server "1.1" or "1.2.0" also shows the dialog.
            if (!VersionUtils.getVersionName(activity).equals(newVersion)) {
                final CustomAlertDialog confirmDialog = new CustomAlertDialog(
                        activity, 1);
                confirmDialog.setMessage("有新版本是否更新!");
                confirmDialog.setConfirmListener(new UpdateConfirmListener(this, apkUrl));
                confirmDialog.show();
            }
        }
    }
}
