/*
 * Handles the home news response. On a successful status, it caches the raw JSON in preferences
 * and passes the parsed list of NewsEntity to MainActivity.showNews. A failed status, or a body
 * Gson turns into null, leaves both the cache and the screen untouched.
 */
package com.drarivel.schomemaster.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schomemaster.chat.LogUtils;
import com.drarivel.schomemaster.chat.PrefsUtils;
import com.drarivel.schomemaster.entity.NewsEntity;
import com.drarivel.schomemaster.entity.ResponseEntity;

import java.util.List;

class HomeNewsListener implements Response.Listener<String> {

    final MainActivity activity;

    HomeNewsListener(final MainActivity pActivity) {
        super();
        this.activity = pActivity;
    }

    @Override
    public void onResponse(final String pResponse) {
        this.parseResponse(pResponse);
    }

    public void parseResponse(final String pResponse) {
        LogUtils.d("getHomeNews" + pResponse);
        final Gson gson = new Gson();
        // HomeNewsType keeps NewsEntity as the generic argument, so getListData yields NewsEntity
        // items.
        final ResponseEntity<NewsEntity> responseEntity =
                gson.fromJson(pResponse, new HomeNewsType().getType());
        if (responseEntity != null) {
            if (responseEntity.isStatusSuccess()) {
                // The whole response string is stored, envelope included, not only the list.
                PrefsUtils.putString(
                        activity, "PREF_KEY_NEWS_LIST_JSON", pResponse);
                final List<NewsEntity> newsList = responseEntity.DataInfo.getListData();
                activity.showNews(newsList);
            }
        }
    }
}
