/*
 * Signs a user in by phone number and password, or by Weixin authorization, against the app
 * server. onCreate wires the views, fills in a phone number passed in the intent, starts a version
 * check, and exchanges a Weixin code for a token if the intent carries one. Server replies go to
 * listener objects that receive this activity, and the activity is also the shared Volley error
 * listener for every request. loginToChat signs in to the chat service for a given user, and
 * syncSpecialContacts stores the fixed contact-list entries.
 */
package com.drarivel.schomemaster.activity;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.easemob.chat.EMChatManager;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.api.ApiRequest;
import com.drarivel.schomemaster.api.ServerApi;
import com.drarivel.schomemaster.base.App;
import com.drarivel.schomemaster.db.UserDao;
import com.drarivel.schomemaster.domain.User;
import com.drarivel.schomemaster.entity.UserEntity;
import com.drarivel.schomemaster.chat.CallSessionHolder;
import com.drarivel.schomemaster.chat.ContactStore;
import com.drarivel.schomemaster.chat.DialogHelper;
import com.drarivel.schomemaster.chat.LogUtils;
import com.drarivel.schomemaster.chat.PhoneUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginActivity extends BaseActivity implements TextWatcher,
		Response.ErrorListener {
	
	NotificationCompat.Builder notificationBuilder;
	NotificationManager notificationManager = null;

	private ImageButton backButton;
	private EditText phoneEditText;
	private EditText passwordEditText;
	private Button loginButton;
	private TextView registerText;
	private TextView forgetPasswordText;
	private TextView wechatLoginText;
	
	private IWXAPI wxApi;
	final Handler handler = new LoginHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		findViews();
		// Must run after findViews, because it uses phoneEditText and loginButton. It also runs
		// before bindListeners, so the restored number fires no text watcher and the button stays
		// disabled until the user edits a field.
		restoreMobile();
		bindListeners();
		loadData();
		// A code only appears when another screen relaunches this activity with it. A normal
		// launch skips the token exchange.
		String code = getIntent().getStringExtra("KEY_WEIXIN_CODE");
		if (code != null) {
			requestWeixinAccessToken(code);
		}
	}

	private void restoreMobile() {
		setLoginButtonEnabled(false);
		String mobile = getIntent().getStringExtra("Mobile");
		if (mobile != null) {
			phoneEditText.setText(mobile);
		}
	}

	private void bindListeners() {
		loginButton.setOnClickListener(this);
		registerText.setOnClickListener(this);
		forgetPasswordText.setOnClickListener(this);
		backButton.setOnClickListener(this);
		wechatLoginText.setOnClickListener(this);
		phoneEditText.addTextChangedListener(this);
		passwordEditText.addTextChangedListener(this);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		LogUtils.d("----------------onNewIntent------------");
		super.onNewIntent(intent);
	}

	private void requestWeixinAccessToken(String code) {
		DialogHelper.showProgressById(this, R.string.please_wait);
		// The code from the Weixin app is placed in the query string exactly as received, with no
		// encoding.
		String formatted = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WEIXIN_APP_ID&secret=YOUR_WEIXIN_APP_SECRET&code="
				+ code + "&grant_type=authorization_code";
		ApiRequest.request(formatted, new WeixinTokenListener(this), this);
	}

	private void findViews() {
		backButton = (ImageButton) findViewById(R.id.back_btn);
		phoneEditText = (EditText) findViewById(R.id.phone_number_et);
		passwordEditText = (EditText) findViewById(R.id.password_et);
		loginButton = (Button) findViewById(R.id.login_btn);
		registerText = (TextView) findViewById(R.id.regist_tv);
		forgetPasswordText = (TextView) findViewById(R.id.forget_psd_tv);
		wechatLoginText = (TextView) findViewById(R.id.wetchat_login_tv);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.regist_tv:
			openActivity(RegisterActivity.class, true);
			break;
		case R.id.forget_psd_tv:
			Intent intent = new Intent(this, ResetPasswordOneActivity.class);
			intent.putExtra("KEY_IS_RESET_PASSWORD", true);
			startActivity(intent);
			break;
		case R.id.login_btn:
			// Because && short-circuits, checkNetwork is called only after both fields pass
			// validation.
			if (validateInput() && checkNetwork()) {
				login2();
			}
			break;
		case R.id.wetchat_login_tv:
			startWeixinLogin();
			break;
		}
	}

	private void login2() {
		DialogHelper.showProgressById(this, R.string.please_wait);
		// The password is sent untrimmed, even though validateInput measures its trimmed length.
		ServerApi.userLogin(phoneEditText.getText().toString(), passwordEditText
				.getText().toString(), new LoginResponseListener(this), this);
	}
	
	void loginToChat(final UserEntity userEntity){
		// The chat account name is the configured prefix followed by the server user id, and every
		// account uses the same configured password. The callback receives the entity so it can
		// continue with the logged-in user.
		EMChatManager.getInstance().login(App.getConfig().EaseUserDB+userEntity.getId(), App.getConfig().EaseUserDefaultPsw, new EaseLoginCallback(this,userEntity));
	}
	
	private void startWeixinLogin() {
		// The API handle is created lazily on the first Weixin tap and then reused for later taps.
		if (wxApi == null) {
			wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID",
					false);
		}
		boolean installed = wxApi.isWXAppInstalled();
		if (!installed) {
			showToastRes(R.string.weixin_not_installed);
		} else {
			wxApi.registerApp("YOUR_WEIXIN_APP_ID");
			SendAuth.Req req = new SendAuth.Req();
			req.scope = "snsapi_userinfo";
			req.state = "none";
			wxApi.sendReq(req);
		}
	}

	private boolean validateInput() {
		boolean pass = false;
		if (!PhoneUtils.isMobileNumber(phoneEditText.getText().toString())) {
			showToastRes(R.string.please_enter_legal_phone);
		} else if (passwordEditText.getText().toString().trim().length() < 6) {
			showToastRes(R.string.password_too_short);
		} else {
			pass = true;
		}
		return pass;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		DialogHelper.dismissProgress();
		LogUtils.d("onErrorResponse " + error);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Unlike validateInput, this checks the raw text, so a field holding only spaces still
		// enables the button.
		if (!TextUtils.isEmpty(phoneEditText.getText().toString())
				&& !TextUtils.isEmpty(passwordEditText.getText().toString())) {
			setLoginButtonEnabled(true);
		} else {
			setLoginButtonEnabled(false);
		}
	}

	private void setLoginButtonEnabled(boolean enabled) {
		if (enabled) {
			loginButton.setEnabled(true);
		} else {
			loginButton.setEnabled(false);
		}
	}

	/**
	 * Builds three fixed entries keyed by username: new friends, groups and robots. It then
	 * replaces the in-memory user map with just these entries and saves them through UserDao.
	 */
	final void syncSpecialContacts() {
		Map<String, User> users = new HashMap<String, User>();
		User newFriendsUser = new User();
		newFriendsUser.setUsername("item_new_friends");
		newFriendsUser.setNick(getResources().getString(R.string.Application_and_notify));
		users.put("item_new_friends", newFriendsUser);
		User groupUser = new User();
		String strGroup = getResources().getString(R.string.group_chat);
		groupUser.setUsername("item_groups");
		groupUser.setNick(strGroup);
		groupUser.setHeader("");
		users.put("item_groups", groupUser);
		
		//添加"客服机器"
		User robotUser = new User();
		String strRobot = getResources().getString(R.string.robot_chat);
		robotUser.setUsername("item_robots");
		robotUser.setNick(strRobot);
		robotUser.setHeader("");
		users.put("item_robots", robotUser);

		ContactStore contactStore = ((ContactStore) CallSessionHolder.getInstance());
		contactStore.setUserMap(users);
		
		UserDao dao = new UserDao(LoginActivity.this);
		List<User> userList = new ArrayList<User>(users.values());
		dao.saveContactList(userList);
	}
	
	private void loadData() {
		// Runs on every creation of this activity, with this activity as the error listener.
		ServerApi.getVersionInfo(new VersionCheckListener(this), this);
	}
	
}
