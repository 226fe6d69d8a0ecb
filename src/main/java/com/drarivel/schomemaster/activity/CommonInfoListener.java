/*
 * Handles the common-info response by parsing it as a ResponseEntity that wraps a raw JsonObject,
 * then handing the decoded CommonInfoEntity to App. On success it also saves a non-empty checksum
 * to preferences. On status 100 it prefers the copy already cached in preferences, and uses and
 * caches the response's own data only when no copy is stored. Any other status, or a body Gson
 * turns into null, leaves App's common info unchanged.
 */
package com.drarivel.schomemaster.activity;

import android.text.TextUtils;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.drarivel.schomemaster.base.App;
import com.drarivel.schomemaster.chat.LogUtils;
import com.drarivel.schomemaster.chat.PrefsUtils;
import com.drarivel.schomemaster.entity.CommonInfoEntity;
import com.drarivel.schomemaster.entity.ResponseEntity;

class CommonInfoListener implements Response.Listener<String> {

    final MainActivity activity;

    CommonInfoListener(final MainActivity pActivity) {
        super();
        this.activity = pActivity;
    }

    @Override
    public void onResponse(final String pResponse) {
        this.parseResponse(pResponse);
    }

    public void parseResponse(final String pResponse) {
        LogUtils.d(pResponse);
        final Gson gson = new Gson();
        // The CommonInfoType token keeps the JsonObject type argument, which a plain class literal
        // would lose to erasure.
        final ResponseEntity<JsonObject> responseEntity =
                gson.fromJson(pResponse, new CommonInfoType().getType());
        if (responseEntity != null) {
            if (responseEntity.isStatusSuccess()) {
                final String newChecksum = responseEntity.getCheckSum();
                // An empty or missing checksum leaves the previously stored one in place.
                if (!TextUtils.isEmpty(newChecksum)) {
                    PrefsUtils.putString(
                            activity, "PREF_KEY_CHECKSUM", newChecksum);
                }
                // App.setCommonInfo also keeps the fresh data in PREF_KEY_COMMON_INFO_JSON.
                final JsonObject infoJson = responseEntity.getDataInfo().getSingleData();
                // Re-serialising the JsonObject to text lets Gson bind it to CommonInfoEntity in a
                // second pass.
                final String commonInfoJson = infoJson.toString();
                App.setCommonInfo(gson.fromJson(commonInfoJson, CommonInfoEntity.class));
            } else if (responseEntity.getStatusCode() == 100) {
                String commonJson = PrefsUtils.getString(
                        activity, "PREF_KEY_COMMON_INFO_JSON", "");
                if (TextUtils.isEmpty(commonJson)) {
                    final JsonObject infoJson = responseEntity.getDataInfo().getSingleData();
                    commonJson = infoJson.toString();
                    PrefsUtils.putString(
                            activity, "PREF_KEY_COMMON_INFO_JSON", commonJson);
                }
                App.setCommonInfo(gson.fromJson(commonJson, CommonInfoEntity.class));
            }
        }
    }
}
