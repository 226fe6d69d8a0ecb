/*
 * Handles the teacher profile reply. The raw text is logged, parsed into a single
 * TeacherInfoEntity, stored on the profile activity and shown through refreshTeacherInfoViews. A
 * failed status shows the server message instead.
 */
package com.drarivel.schomemaster.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schomemaster.chat.LogUtils;
import com.drarivel.schomemaster.entity.ResponseEntity;
import com.drarivel.schomemaster.entity.TeacherInfoEntity;

 class ProfileResponseListener implements Response.Listener {

    private final MyProfileActivity activity;

     ProfileResponseListener(MyProfileActivity myProfileActivity) {
        activity = myProfileActivity;
    }

    @Override
    public void onResponse(Object response) {
        String responseString = (String) response;
        handleProfileResponse(responseString);
    }

    public void handleProfileResponse(String responseString) {
        LogUtils.debug("profilesetting" + responseString);
        ResponseEntity<TeacherInfoEntity> re = new Gson().fromJson(
                responseString, new ProfileTypeToken(this).getType());
        // A null parse result skips both branches, so neither the profile nor a message is shown.
        if (null != re) {
            if (re.isStatusSuccess()) {
                activity.teacherInfo = re.getDataInfo().getSingleData();
                activity.refreshTeacherInfoViews();
            } else {
                activity.showToast(re.getMessage());
            }
        }
    }

}
