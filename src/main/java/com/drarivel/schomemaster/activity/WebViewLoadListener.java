/*
 * WebViewClient that keeps navigation in the same WebView by loading each requested URL itself and
 * returning true to mark it handled.
 */
package com.drarivel.schomemaster.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebViewLoadListener extends WebViewClient {
    final WebViewActivity activity;

    WebViewLoadListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
