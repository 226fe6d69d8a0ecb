/*
 * Binds a phone number to the account by validating the phone and password fields, requesting a
 * verification code, and then posting phone, code and password with the sid taken from the intent.
 * The submit button is enabled only while all three text fields are non-empty. It is disabled
 * again when pressed, and either the response handler or the network error listener re-enables it.
 * On success, the WeChat-bind mode hands the number back as an activity result, while the other
 * mode writes the new mobile and sid into the stored user; both then close the screen. A Handler
 * on the UI thread drives the verification-code button's countdown from the shared
 * countdownSeconds field.
 */
package com.drarivel.schomemaster.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.api.ServerApi;
import com.drarivel.schomemaster.base.App;
import com.drarivel.schomemaster.chat.LogUtils;
import com.drarivel.schomemaster.chat.PhoneUtils;
import com.drarivel.schomemaster.entity.ResponseEntity;
import com.drarivel.schomemaster.entity.UserEntity;

public class BindPhoneActivity extends BaseActivity implements
		TextWatcher {

	private ImageButton backBtn;
	private Button verificationCodeBtn;
	private Button registBtn;
	private EditText phoneNumberEt;
	private EditText verificationCodeEt;
	private EditText setPsdEt;
	private TextView titleTv;
	/**
	 * Chooses the success path in handleRegisterResponse: return the number as an activity result
	 * instead of updating App.getUserInfo().
	 */
	private boolean isWxBindPhone = false;//判断是否是微信绑定手机
	/**
	 * In rebind mode the password field is hinted as the old password and the title changes; the
	 * same field value is still sent as the password.
	 */
	private boolean isRebindPhone = false;//判断是否是重绑手机
	/**
	 * getStringExtra yields null when the extra is absent, so sid can end up null despite this
	 * initializer.
	 */
	private String sid = "";

	
	/**获取验证码等待秒数*/
	private int countdownSeconds;
	private CountdownHandler countdownHandler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_phone);
		// findViews must come first, because initFromIntent writes hints and the title into the
		// views it looks up.
		findViews();
		initFromIntent();
		setListeners();
	}

	/**处理从intent传来的参数*/
	private void initFromIntent() {
		isWxBindPhone = getIntent().getBooleanExtra("KEY_IS_WX_BIND_PHONE", false);
		sid = getIntent().getStringExtra("KEY_SID");
		isRebindPhone = getIntent().getBooleanExtra("KEY_IS_REBIND_PHONE", false);
		if (isRebindPhone){
			//是重新绑定手机
			setPsdEt.setHint("请输入原来的密码");
			titleTv.setText("重新绑定");
		}else{
			//不是重新绑定手机
			setPsdEt.setHint(getString(R.string.hint_set_psd));
			titleTv.setText(getString(R.string.phone_bind));
		}
		
		// Starts disabled until afterTextChanged sees all three fields filled.
		setRegistEnabled(false);
		if (countdownHandler == null){
			// The no-argument Handler binds to the looper of the thread running onCreate, the UI
			// thread, so run() may touch views.
			countdownHandler = new CountdownHandler();
		}
	}
	
	private void setListeners(){
		backBtn.setOnClickListener(this);
		verificationCodeBtn.setOnClickListener(this);
		registBtn.setOnClickListener(this);
		// One watcher serves all three fields; afterTextChanged rechecks all of them whatever
		// field changed.
		phoneNumberEt.addTextChangedListener(this);
		verificationCodeEt.addTextChangedListener(this);
		setPsdEt.addTextChangedListener(this);
		
	}
	
	private void findViews() {
		backBtn = (ImageButton) findViewById(R.id.back_btn);
		verificationCodeBtn = (Button) findViewById(R.id.verification_code_btn);
		registBtn = (Button) findViewById(R.id.regist_btn);
		phoneNumberEt = (EditText) findViewById(R.id.phone_number_et);
		verificationCodeEt = (EditText) findViewById(R.id.verification_code_et);
		setPsdEt = (EditText) findViewById(R.id.setpsd_et);
		titleTv = (TextView) findViewById(R.id.title_tv);
	}

	
	@Override
	public void onClick(View v){
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.verification_code_btn:
			//获取验证码
			requestVerificationCode();
			break;
		case R.id.regist_btn:
			//绑定手机
			setRegistEnabled(false);
			submitRegister();
			break;

		default:
			break;
		}
	}
	
	private class CountdownHandler extends Handler implements Runnable{
		@Override
		public void run() {
			verificationCodeBtn.setText(countdownSeconds + "秒后再次获取");
			// Shows the current value first, then reschedules and decrements. Starting from 3, the
			// button reads 3, 2, 1 a second apart; on the call where it reaches 0, resetCountdown
			// replaces that text at once.
			if (countdownSeconds > 0){
				postDelayed(this, 1000);
				countdownSeconds --;
			}else{
				resetCountdown();
			}
		}
		
		public void startCountdown(){
			// A count of zero or less skips the countdown and just leaves the button enabled with
			// its default text.
			if (countdownSeconds > 0){
				//禁用获取验证码按钮
				setVerificationCodeEnabled(false);
				//开始倒计时
				post(this);
			}else{
				setVerificationCodeEnabled(true);
				verificationCodeBtn.setText("获取验证码");
			}
		}
		
		public void resetCountdown(){
			setVerificationCodeEnabled(true);
			verificationCodeBtn.setText("获取验证码");
		}
	}
	
	void startCountdown(int secondCounts){
		// The count goes into the shared field because the handler reads it from the outer
		// activity rather than taking a parameter.
		countdownSeconds = secondCounts;
		countdownHandler.startCountdown();
	}

	/**
	 * 提交绑定手机信息
	 */
	private void submitRegister(){
		// validatePassword checks the phone first, so only the first failing check shows a toast
		// and no request is sent.
		if (validatePassword()){
			if (checkNetwork()){
				ServerApi.bindMobileAccount(sid, phoneNumberEt.getText().toString(), verificationCodeEt.getText().toString(), setPsdEt.getText().toString(), new BindPhoneResponseListener(this), new BindPhoneNetErrorListener(this));
			}
		}
	}
	
	private class BindPhoneResponseListener implements Response.Listener<String> {
	
		BindPhoneActivity activity;
		public BindPhoneResponseListener(BindPhoneActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onResponse(String response) {
			activity.handleRegisterResponse(response);
		}
	}
	
	private class BindPhoneNetErrorListener implements Response.ErrorListener {
	
		BindPhoneActivity activity;
		public BindPhoneNetErrorListener(BindPhoneActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onErrorResponse(VolleyError arg0) {
			activity.setRegistEnabled(true);
			activity.showToastRes(R.string.net_error);
		}
	}
	
	/**
	 * The subclass captures the full generic type ResponseEntity<UserEntity>, which Gson needs to
	 * build the nested UserEntity rather than a plain map.
	 */
	private class UserEntityTypeToken extends TypeToken<ResponseEntity<UserEntity>>{

        BindPhoneActivity activity;
        public UserEntityTypeToken(BindPhoneActivity activity) {
        	this.activity = activity;
		}
	}
	
	void handleRegisterResponse(String response){
		ResponseEntity responseEntity = new Gson().fromJson(response, new UserEntityTypeToken(this).getType());
		LogUtils.log(response);
		// Submit comes back for another try; on success the screen closes anyway.
		setRegistEnabled(true);
		if (responseEntity != null){
			if (responseEntity.isStatusSuccess()){
				// The returned user is read only on the non-WeChat path, for its sid.
				UserEntity user = (UserEntity) responseEntity.getDataInfo().getSingleData();
				if (isWxBindPhone){
					//是微信绑定手机
					Intent intent = new Intent();
					intent.putExtra("KEY_PHONE_NUM", phoneNumberEt.getText().toString());
					setResult(RESULT_OK, intent);
				}else{
					//存储用户手机号
					if (App.getUserInfo() != null){
						App.getUserInfo().setMobile(phoneNumberEt.getText().toString());
						App.getUserInfo().setSid(user.getSid());
						App.saveUser();
					}
				}
				finish();	
			}
			// Runs for success and failure status alike, so the server message is shown even after
			// finish() has been called.
			showToast(responseEntity.getMessage());
		}else{
			showToastRes(R.string.get_data_fail);
		}
	}

	//验证密码
	private boolean validatePassword(){
		if (validatePhone()){
			// The password is trimmed before counting: "  abc12 " becomes "abc12", 5 characters,
			// and is rejected.
			if (setPsdEt.getText().toString().trim().length() < 6){
				showToastRes(R.string.password_too_short);
				return false;
			}else{
				return true;
			}
		}else{
			return false;
		}
	}


	//验证手机号
	private boolean validatePhone(){
		if (!PhoneUtils.isMobileNumber(phoneNumberEt.getText().toString())){
			showToastRes(R.string.please_enter_legal_phone);
			return false;
		}
		return true;
	}

	/**申请获取验证码*/
	private void requestVerificationCode(){
		if (validatePhone()){
			if (checkNetwork()){
				//申请验证码
				ServerApi.sendVerifyCode(phoneNumberEt.getText().toString(), 2 ,new VerifyCodeResponseListener(this), new BindPhoneFailListener(this));
			}
		}
	}
	
	private class BindPhoneFailListener implements Response.ErrorListener{
	
		BindPhoneActivity activity;
		public BindPhoneFailListener(BindPhoneActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onErrorResponse(VolleyError arg0) {
			// Unlike the bind error listener, this one leaves the submit button's state unchanged.
			activity.showToastRes(R.string.net_error);
		}	
	}
	
	void setRegistEnabled(boolean enabled){
		if (enabled){
			registBtn.setEnabled(true);
		}else{
			registBtn.setEnabled(false);
		}
	}

	private void setVerificationCodeEnabled(boolean enabled){
		if (enabled){
			verificationCodeBtn.setEnabled(true);
		}else{
			verificationCodeBtn.setEnabled(false);
		}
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
		// Emptiness is tested without trimming, so a field holding only spaces counts as filled
		// here.
		if (!TextUtils.isEmpty(phoneNumberEt.getText().toString()) && !TextUtils.isEmpty(setPsdEt.getText().toString()) && !TextUtils.isEmpty(verificationCodeEt.getText().toString())){
			setRegistEnabled(true);
		}else{
			setRegistEnabled(false);
		}
	}
}
