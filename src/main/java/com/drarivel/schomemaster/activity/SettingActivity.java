/*
 * Routes settings taps to password screens, help articles, the app-store page and logout. The two
 * password entries first pass network and login checks, then branch on flags of the cached user
 * from App.getUserInfo(). Article entries look a link up by title in App.getSysArticles() and open
 * it in WebViewActivity. Logout clears two stored preference keys and the in-memory user, then
 * opens LoginActivity carrying the last mobile number.
 */
package com.drarivel.schomemaster.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.base.App;
import com.drarivel.schomemaster.chat.DialogHelper;
import com.drarivel.schomemaster.chat.NetworkUtils;
import com.drarivel.schomemaster.chat.PrefsUtils;
import com.drarivel.schomemaster.chat.VersionUtils;
import com.drarivel.schomemaster.entity.SysArticleEntity;
import com.drarivel.schomemaster.entity.UserEntity;

/**
 * Settings screen; most entries need the network and a logged-in user from App.getUserInfo().
 */
public class SettingActivity extends BaseActivity {
	private ImageButton backBtn;
	private TextView changePsdTv, payPsdTv, normalProblemTv,
			contactUsTv, aboutUsTv, customProtocolTv, rateUsTv,  versionTv;
	private Button loginOutBtn;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		findViews();
		setListeners();
		updateLoginOutVisibility();
		initOther();
	}

	private void findViews() {
		backBtn = (ImageButton) findViewById(R.id.back_btn);
		changePsdTv = (TextView) findViewById(R.id.change_psd_tv);
		payPsdTv = (TextView) findViewById(R.id.pay_psd_tv);
		normalProblemTv = (TextView) findViewById(R.id.normal_problem_tv);
		contactUsTv = (TextView) findViewById(R.id.contact_us_tv);
		aboutUsTv = (TextView) findViewById(R.id.about_us_tv);
		customProtocolTv = (TextView) findViewById(R.id.custom_protocol);
		rateUsTv = (TextView) findViewById(R.id.rate_us_tv);
		loginOutBtn = (Button) findViewById(R.id.login_out_btn);
		versionTv = (TextView)findViewById(R.id.version_tv);
		// The label is the localized prefix followed by the installed version name, and it is set
		// once when the screen is built.
		versionTv.setText(getString(R.string.cur_version) + VersionUtils.getVersionName(this));
	}

	private void updateLoginOutVisibility() {
		// This runs only in onCreate, so a button hidden while offline stays hidden for this
		// screen's life even if the network returns. INVISIBLE keeps its layout space.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			loginOutBtn.setVisibility(View.INVISIBLE);
		}
	}

	private void setListeners() {
		aboutUsTv.setOnClickListener(this);
		backBtn.setOnClickListener(this);
		changePsdTv.setOnClickListener(this);
		payPsdTv.setOnClickListener(this);
		normalProblemTv.setOnClickListener(this);
		contactUsTv.setOnClickListener(this);
		customProtocolTv.setOnClickListener(this);
		rateUsTv.setOnClickListener(this);
		loginOutBtn.setOnClickListener(this);
	}

	private void initOther() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.change_psd_tv:
			if (NetworkUtils.checkNetwork(this) && NetworkUtils.checkLogin(this)) {
				// A flag of exactly 1 only shows a message dialog; any other value opens
				// ChangePsdActivity.
				int firstPsd = App.getUserInfo().getIsFirstPwd();
				if (firstPsd == 1) {
					DialogHelper.showMessageDialog(this,	getString(R.string.no_need_to_change));
				} else {
					openActivity(ChangePsdActivity.class, false);
				}
			}
			break;
		case R.id.pay_psd_tv:
			if (NetworkUtils.checkNetwork(this) && NetworkUtils.checkLogin(this)) {
				// Only 0 and 1 are handled here, so any other flag value makes the tap do nothing.
				int isFirstPayPwd = App.getUserInfo().getIsFirstPayPwd();
				if (isFirstPayPwd == 0) {// 已设置支付密码的
					openActivity(PayPsdManageActivity.class, false);
				} else if (isFirstPayPwd == 1) {// 未设置支付密码的
					openActivity(SetPayPsdActivity.class, false);
				}
			}
			break;
		case R.id.normal_problem_tv:
			openArticle("常见问题");
			break;
		case R.id.custom_protocol:
			openArticle("用户协议");
			break;
		case R.id.rate_us_tv:
			// The market URI asks a store app for this package's page. If no app can handle it,
			// startActivity throws, and the catch shows a toast instead of crashing.
			Uri uri = Uri.parse("market://details?id=" + getPackageName());
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			try {
				startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
				showToastRes(R.string.no_market);
			}
			break;
		case R.id.about_us_tv:
			openArticle("关于我们");
			break;
		case R.id.login_out_btn:
			logout2();
			break;
		default:
			break;
		}
	}

	/**
	 * Titles are compared exactly, and the first match supplies the URL and title extras. When the
	 * article list is null or no title matches, WebViewActivity still starts, just without those
	 * extras.
	 */
	private void openArticle(String articleName) {
		Intent i = new Intent(this, WebViewActivity.class);
		if (null != App.getSysArticles()) {
			for (SysArticleEntity s : App.getSysArticles()) {
				if (s.getTitle().equals(articleName)) {
					i.putExtra("KEY_WEB_URL", s.getLink());
					i.putExtra("KEY_WEB_TITLE", s.getTitle());
					break;
				}
			}
		}
		startActivity(i);
	}
	
	

	/**
	 * The mobile number is read before App.setUser(null) clears the user, so it can still travel
	 * as the "Mobile" extra; with no user the extra is null. The preference values are overwritten
	 * with empty strings rather than removed. LoginActivity is started before App's logout runs,
	 * and finish() closes this screen last.
	 */
	private void logout2() {	
		PrefsUtils.putString(this,"PREF_KEY_SID","");
		PrefsUtils.putString(this,"PREF_KEY_USER_JSON","");
		String mobile = App.getUserInfo() != null ? App.getUserInfo().getMobile() : null;
		Intent intent = new Intent(this, LoginActivity.class);
		intent.putExtra("Mobile", mobile);
		App.setUser((UserEntity) null);
		startActivity(intent);
		App.getInstance().logout(true,null);
		finish(); 
	}
}
