/*
 * Generic web-page screen. It reads a title and a URL from the intent and shows the title. It adds
 * an rd query parameter holding a random integer to the URL and loads the result in a
 * JavaScript-enabled WebView; the back button closes the screen.
 */
package com.drarivel.schomemaster.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.chat.LogUtils;
import com.drarivel.schomemaster.chat.RandomUtil;

/**
 * 通用网页显示页面
 */
public class WebViewActivity extends BaseActivity {

	private RelativeLayout titleBar;
	private TextView titleText;
	private ImageButton backButton;
	private WebView webView;

	private String title;
	private String url;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_view);

		// The views are set up first because readIntentExtras writes into titleText.
		initViews();

		readIntentExtras();
		loadUrlWithNonce();
	}

	private void readIntentExtras() {
		title = getIntent().getStringExtra("KEY_WEB_TITLE");
		url = getIntent().getStringExtra("KEY_WEB_URL");

		// A missing or empty title leaves the layout's own title text in place.
		if (!TextUtils.isEmpty(title)) {
			titleText.setText(title);
		}
	}

	private void loadUrlWithNonce() {
		// A missing or empty URL means nothing is loaded.
		if (!TextUtils.isEmpty(url)) {
			// The parameter joins with & when a query already exists and starts one otherwise:
			// page?id=3 becomes page?id=3&rd=N, and page becomes page?rd=N.
			if (url.contains("?")) {
				url += "&rd=" + RandomUtil.randomInt(Integer.MAX_VALUE);
			} else {
				url += "?rd=" + RandomUtil.randomInt(Integer.MAX_VALUE);
			}
			LogUtils.debug(url);
			webView.loadUrl(url);
		}
	}

	private void initViews() {
		titleBar = (RelativeLayout) findViewById(R.id.title_bar_rl);
		titleText = (TextView) findViewById(R.id.title_tv);
		backButton = (ImageButton) findViewById(R.id.go_back_imgBtn);
		webView = (WebView) findViewById(R.id.common_wv);

		// The activity itself serves as the click listener, through the onClick override below.
		backButton.setOnClickListener(this);

		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewLoadListener(this));
		webView.setWebViewClient(new WebViewErrorListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.go_back_imgBtn:
			finish();
			break;

		default:
			break;
		}
	}
}
