/*
 * Shows the user agreement page in a WebView. After the layout and views are bound, it scans the
 * article list in the app-wide common info for the entry titled 用户协议 and loads that entry's link.
 * Nothing is loaded when isNetworkAvailable reports false or when the common info or its article
 * list is null.
 */
package com.drarivel.schomemaster.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.base.App;
import com.drarivel.schomemaster.chat.RandomUtil;
import com.drarivel.schomemaster.entity.CommonInfoEntity;
import com.drarivel.schomemaster.entity.SysArticleEntity;

import java.util.List;

/***
 * 协议页面
 */
public class ProtocolActivity extends BaseActivity {

	private RelativeLayout titleBarLayout;
	private ImageButton backButton;
	/**
	 * Stays blank unless loadProtocol finds a matching article with a non-empty link.
	 */
	private WebView webView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_protocol);
		
		initViews();
		init();
		loadProtocol();
	}

	/**
	 * Each early return leaves the WebView untouched and shows no message, so the screen stays
	 * empty.
	 */
	private void loadProtocol() {
		if (!isNetworkAvailable()) {
			return;
		}
		CommonInfoEntity infoEntity = App.getCommonInfo();
		if (infoEntity == null) {
			return;
		}
		List<SysArticleEntity> sysArticles = infoEntity.getSysArticleList();
		if (sysArticles == null) {
			return;
		}
		// the protocol article's link is loaded, as the settings screen finds it by its title; a
		// random query parameter avoids cached pages
		for (int i = 0; i < sysArticles.size(); i++) {
			SysArticleEntity articleEntity = sysArticles.get(i);
			if ("用户协议".equals(articleEntity.getTitle()) && !TextUtils.isEmpty(articleEntity.getLink())) {
				// No break follows, so if several articles match, each one is loaded in turn and
				// the last one is what remains shown.
				webView.loadUrl(articleEntity.getLink() + "?rd=" + RandomUtil.randomInt(Integer.MAX_VALUE));
			}
		}
	}

	private void init() {
	}
	
	
	private void initViews() {
		titleBarLayout = (RelativeLayout) findViewById(R.id.title_bar_rl);
		backButton = (ImageButton) findViewById(R.id.go_back_imgBtn);
		webView = (WebView) findViewById(R.id.protocol_wv);
		// Only the back button is wired to this activity's onClick.
		backButton.setOnClickListener(this);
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
