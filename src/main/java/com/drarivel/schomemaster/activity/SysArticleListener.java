/*
 * Handles the system-article response. When parsing gives a result with a success status, the list
 * of SysArticleEntity is stored in App; otherwise the stored articles stay as they were. The raw
 * response is logged first.
 */
package com.drarivel.schomemaster.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schomemaster.base.App;
import com.drarivel.schomemaster.chat.LogUtils;
import com.drarivel.schomemaster.entity.ResponseEntity;
import com.drarivel.schomemaster.entity.SysArticleEntity;

class SysArticleListener implements Response.Listener<String> {

    final MainActivity activity;

    SysArticleListener(final MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResponse(final String pResponse) {
        this.parseResponse(pResponse);
    }

    public void parseResponse(final String pResponse) {
        LogUtils.i(pResponse);
        final Gson gson = new Gson();
        final ResponseEntity<SysArticleEntity> responseEntity =
                gson.fromJson(pResponse, new SysArticleType().getType());
        if (responseEntity != null && responseEntity.isStatusSuccess()) {
            App.setSysArticles(responseEntity.getDataInfo().getListData());
        }
    }
}
