/*
 * Opens a news or ad item in WebViewActivity when its view is clicked, passing the item's title
 * and link as extras. When the view carries a tag, it also records an analytics event. For
 * qualifying links, the user's mobile, name and sex are joined, URL-encoded and appended to the
 * link, so the page receives them as the value of its package parameter.
 */
package com.drarivel.schomemaster.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.tendcloud.tenddata.TCAgent;
import com.drarivel.schomemaster.base.App;
import com.drarivel.schomemaster.chat.NetworkUtils;
import com.drarivel.schomemaster.entity.NewsEntity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class AdClickListener implements View.OnClickListener {

    private final NewsEntity news;
    final MainActivity activity;

    AdClickListener(final MainActivity activity, final NewsEntity news) {
        super();
        this.activity = activity;
        this.news = news;
    }

    @Override
    public void onClick(final View pAdView) {
        final Intent intent = new Intent(activity,
                WebViewActivity.class);
        intent.putExtra("KEY_WEB_TITLE", news.Title);
        // Only links ending in "package=" get the user's data appended, and only when online and logged in.
        if (NetworkUtils.isNetworkAvailable(activity) && App.getUserInfo() != null && !TextUtils.isEmpty(news.Link)
                && news.Link.endsWith("package=")) {
            final StringBuilder urlBuilder = new StringBuilder();
            // The fields are joined with '|', so a user with mobile "m", name "n" and sex "s"
            // gives "m|n|s", which encodes to "m%7Cn%7Cs".
            urlBuilder.append(App.getUserInfo().getMobile()).append("|")
                      .append(App.getUserInfo().getName()).append("|")
                      .append(App.getUserInfo().getSex());
            String userInfo = urlBuilder.toString();
            // If UTF-8 were unsupported, the exception is printed and the unencoded string is
            // appended instead.
            try {
                userInfo = URLEncoder.encode(userInfo, "utf-8");
            } catch (final UnsupportedEncodingException pCause) {
                pCause.printStackTrace();
            }
            intent.putExtra("KEY_WEB_URL", news.Link + userInfo);
        } else {
            intent.putExtra("KEY_WEB_URL", news.Link);
        }
        activity.startActivity(intent);
        // A view without a tag still opens the page but logs no event.
        if (pAdView.getTag() != null) {
            TCAgent.onEvent(activity, "首页广告", pAdView.getTag().toString());
        }
    }
}
