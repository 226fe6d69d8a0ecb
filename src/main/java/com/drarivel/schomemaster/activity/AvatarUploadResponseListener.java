/*
 * Handles the server reply to an avatar upload. The JSON is parsed into a response whose data is a
 * single string path. On success the path is saved in the stored user profile and the new image is
 * loaded into the profile screen's avatar view. The progress dialog is dismissed at the end,
 * whatever the status was.
 */
package com.drarivel.schomemaster.activity;

import com.drarivel.schomemaster.config.AppConfig;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.drarivel.schomemaster.base.App;
import com.drarivel.schomemaster.chat.DialogHelper;
import com.drarivel.schomemaster.entity.ResponseEntity;

 class AvatarUploadResponseListener implements Response.Listener{
    private final MyProfileActivity activity;

     AvatarUploadResponseListener(MyProfileActivity myProfileActivity) {
        activity = myProfileActivity;
    }

    @Override
    public void onResponse(Object response) {
        // The raw listener type hands over an Object, and the request is expected to deliver a
        // String; anything else makes this cast throw.
        String responseString = (String) response;
        handleAvatarResponse(responseString);
    }

    public void handleAvatarResponse(String responseString) {
        System.out.println(responseString);
        ResponseEntity<String> re = new Gson().fromJson(
                responseString, new AvatarUploadTypeToken(this).getType());
        // A null parse result skips both branches and goes straight to dismissing the progress
        // dialog.
        if (null != re) {
            if (re.isStatusSuccess()) {
                App.getUserInfo().setHeadImgurl(re.getDataInfo().getSingleData());
                App.saveUserInfo();
                // The saved value is the bare path returned by the server; only for display is it
                // joined after SERVER_URL.
                String newImageUrl = AppConfig.SERVER_URL + re.getDataInfo().getSingleData();
                ImageLoader.getInstance().displayImage(newImageUrl, activity.techHeadImage);
                activity.showToast(re.getMessage());
            } else {
                activity.showToast(re.getMessage());
            }
        }
        DialogHelper.dismissProgress();
    }
}
