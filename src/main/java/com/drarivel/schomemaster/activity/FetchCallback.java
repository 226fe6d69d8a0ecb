/*
 * Volley listener that parses the teacher profile response with Gson into
 * ResponseEntity<TeacherInfoEntity> and stores the single record on the profile settings activity.
 * The showInfo flag picks what happens next: when it is set, the activity shows the full teacher
 * info; when it is not, only the organization label changes. A failed status shows the server
 * message as a toast, and a null parse result does nothing.
 */
package com.drarivel.schomemaster.activity;

import android.text.TextUtils;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schomemaster.chat.LogUtils;
import com.drarivel.schomemaster.entity.ResponseEntity;
import com.drarivel.schomemaster.entity.TeacherInfoEntity;

class FetchCallback implements Response.Listener {
    public void handleResponse(String string) {
        LogUtils.info("profilesetting" + string);
        Gson gson = new Gson();
        ResponseEntity<TeacherInfoEntity> entity = gson.fromJson(string, new TeacherInfoResponseType(this).getType());
        if (entity != null) {
            if (entity.isStatusSuccess()) {
                activity.teacherInfo = entity.getDataInfo().getSingleData();
                if (showInfo) {
                    if (activity.teacherInfo != null) {
                        activity.showTeacherInfo();
                    }
                } else if (activity.teacherInfo != null && !TextUtils.isEmpty(activity.teacherInfo.getTrainSchoolCode())) {
                    activity.organizationText.setText(activity.teacherInfo.getTrainSchoolName());
                    activity.organizationText.setTextColor(0xffCCCCCC);
                } else {
                    activity.organizationText.setText("未加入");
                    activity.organizationText.setTextColor(0xffff0000);
                }
            } else {
                activity.showToast(entity.getMessage());
            }
        }
    }

    final ProfileSettingActivity activity;

    FetchCallback(ProfileSettingActivity activity, boolean showInfo) {
        this.activity = activity;
        this.showInfo = showInfo;
    }

    private final boolean showInfo;

    @Override
    public void onResponse(Object object) {
        handleResponse((String) object);
    }
}
