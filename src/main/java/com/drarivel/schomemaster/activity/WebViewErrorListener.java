/*
 * WebViewClient that loads every requested link inside the same WebView; returning true tells the
 * WebView the URL load was handled here.
 */
package com.drarivel.schomemaster.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebViewErrorListener extends WebViewClient {
    final WebViewActivity activity;

    WebViewErrorListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
