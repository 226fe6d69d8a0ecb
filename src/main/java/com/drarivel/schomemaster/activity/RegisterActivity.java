/*
 * Drives sign-up by phone. The user fills in phone, verification code, password and an optional
 * referee, can ask for a new code, and submits everything to ServerApi.setPassword. The register
 * button is enabled only while phone, code and password are all non-empty. A Countdown handler
 * ticks once a second on the main thread to keep the code button disabled; it shares
 * countdownSeconds with the activity and is started through startCountdown. loginEasemob and
 * initSpecialContacts are package-visible and are not called within this class.
 */
package com.drarivel.schomemaster.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.easemob.chat.EMChatManager;
import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.api.ServerApi;
import com.drarivel.schomemaster.base.App;
import com.drarivel.schomemaster.chat.CallSessionHolder;
import com.drarivel.schomemaster.chat.ContactStore;
import com.drarivel.schomemaster.chat.PhoneUtils;
import com.drarivel.schomemaster.db.UserDao;
import com.drarivel.schomemaster.domain.User;
import com.drarivel.schomemaster.entity.UserEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegisterActivity extends BaseActivity implements TextWatcher {
    private Countdown countdown;
    private EditText phoneEditText, passwordEditText, verificationCodeEditText, refereeEditText;
    private Button registerButton, verificationCodeButton;
    private ImageButton backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        findViews();
        // A phone and code already checked by GetVerifyCodeActivity come filled in.
        phoneEditText.setText(getIntent().getStringExtra("KEY_PHONE_NUM"));
        verificationCodeEditText.setText(getIntent().getStringExtra("KEY_VERIY_CODE"));
        // setText above runs before bindListeners, so the prefill fires no afterTextChanged and
        // the register button stays disabled until the user edits phone, code or password.
        setupCountdown();
        bindListeners();
    }

    private void setupCountdown() {
        setRegisterButtonEnabled(false);
        // The null check keeps one Countdown per activity. Because it is built in onCreate, the
        // no-argument Handler constructor ties it to the main looper, so run() may touch views.
        if (countdown == null) {
            countdown = new Countdown();
        }
    }

    private void bindListeners() {
        backButton.setOnClickListener(this);
        verificationCodeButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        phoneEditText.addTextChangedListener(this);
        verificationCodeEditText.addTextChangedListener(this);
        passwordEditText.addTextChangedListener(this);
    }

    private void findViews() {
        backButton = (ImageButton) findViewById(R.id.back_btn);
        verificationCodeButton = (Button) findViewById(R.id.verification_code_btn);
        registerButton = (Button) findViewById(R.id.regist_btn);

        phoneEditText = (EditText) findViewById(R.id.phone_number_et);
        verificationCodeEditText = (EditText) findViewById(R.id.verification_code_et);
        passwordEditText = (EditText) findViewById(R.id.setpsd_et);
        refereeEditText = (EditText) findViewById(R.id.referee_et);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                openActivity(LoginActivity.class, true);
                break;
            case R.id.verification_code_btn:
                requestVerificationCode();
                break;
            case R.id.regist_btn:
                // The button is disabled before validation. A rejected phone or password leaves it
                // off until a watched field changes, or until other code calls
                // setRegisterButtonEnabled(true).
                setRegisterButtonEnabled(false);
                submitRegistration();
                break;
            default:
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a first, non-repeated back press is handled. It goes to LoginActivity like the back
        // button and returns true to consume the event; held-key repeats and other keys go to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            openActivity(LoginActivity.class, true);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * The value is stored in the shared field before start(), which reads it. A value of 0 or less
     * just re-enables the code button with its default label.
     */
    void startCountdown(int countdownSeconds) {
        this.countdownSeconds = countdownSeconds;
        countdown.start();
    }

    private void submitRegistration() {
        // checkPasswordValid checks the phone first, so one call covers both fields. The referee
        // is sent as typed, even when empty.
        if (checkPasswordValid() && checkNetwork()) {
            ServerApi.setPassword(phoneEditText.getText().toString(),
                    passwordEditText.getText().toString(),
                    verificationCodeEditText.getText().toString(),
                    refereeEditText.getText().toString(),
                    new RegisterSuccessListener(this), new RegisterErrorListener(this));
        }
    }

    private boolean checkPasswordValid() {
        boolean result = false;
        if (checkPhoneValid()) {
            // The length is measured after trimming, but the untrimmed text is what gets
            // submitted: "  abc12 " trims to 5 characters and is rejected, while "abc123" passes.
            if (passwordEditText.getText().toString().trim().length() < 6) {
                showToastRes(R.string.password_too_short);
            } else {
                result = true;
            }
        }
        return result;
    }

    private boolean checkPhoneValid() {
        boolean result;
        if (!PhoneUtils.isMobileNumber(phoneEditText.getText().toString())) {
            showToastRes(R.string.please_enter_legal_phone);
            result = false;
        } else {
            result = true;
        }
        return result;
    }

    private void requestVerificationCode() {
        if (checkPhoneValid() && checkNetwork()) {
            // This sign-up screen sends type 1, while the reset screen sends 3 or 2.
            ServerApi.sendVerifyCode(phoneEditText.getText().toString(),
                    1, new SendCodeSuccessListener(this),
                    new SendCodeErrorListener(this));
        }
    }

    void setRegisterButtonEnabled(boolean enabled) {
        if (enabled) {
            registerButton.setEnabled(true);
        } else {
            registerButton.setEnabled(false);
        }
    }

    private void setVerificationButtonEnabled(boolean enabled) {
        if (enabled) {
            verificationCodeButton.setEnabled(true);
        } else {
            verificationCodeButton.setEnabled(false);
        }
    }

    /**
     * run() shows the current count, schedules itself 1000 ms later and then decrements. Starting
     * from 3, the label reads 3, 2, 1, 0 at about 0, 1, 2 and 3 seconds; on the 0 tick reset() at
     * once puts back the default label and re-enables the button.
     */
    private class Countdown extends Handler implements Runnable {
        @Override
        public void run() {
            verificationCodeButton.setText(new StringBuilder().append(countdownSeconds).append("秒后再次获取").toString());
            if (countdownSeconds > 0) {
                postDelayed(this, 1000);
                RegisterActivity.this.countdownSeconds--;
            } else {
                reset();
            }
        }

        public void start() {
            if (RegisterActivity.this.countdownSeconds > 0) {
                setVerificationButtonEnabled(false);
                post(this);
            } else {
                setVerificationButtonEnabled(true);
                verificationCodeButton.setText("获取验证码");
            }
        }

        public void reset() {
            setVerificationButtonEnabled(true);
            verificationCodeButton.setText("获取验证码");
        }
    }

    private int countdownSeconds;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The referee field is optional and unwatched, so it never affects the register button.
        if (TextUtils.isEmpty(phoneEditText.getText().toString())
                || TextUtils.isEmpty(passwordEditText.getText().toString())
                || TextUtils.isEmpty(verificationCodeEditText.getText().toString())) {
            setRegisterButtonEnabled(false);
        } else {
            setRegisterButtonEnabled(true);
        }
    }


    void loginEasemob(final UserEntity userEntity) {

        // The chat account name is the configured prefix followed by the server user id. Every
        // account logs in with the same configured default password.
        EMChatManager.getInstance().login(App.getConfig().EaseUserDB + userEntity.getId(), App.getConfig().EaseUserDefaultPsw, new EaseLoginListener(this, userEntity));

    }

    /**
     * 初始化固定联系人项,存入内存和数据库
     */
    final void initSpecialContacts() {
        // Keys equal each entry's username, so the map holds exactly three fixed entries. The
        // new-friends entry gets no header, while the other two get an empty one.
        Map<String, User> userlist = new HashMap<String, User>();
        // 添加"申请与通知"
        User newFriends = new User();
        newFriends.setUsername("item_new_friends");
        newFriends.setNick(getResources().getString(R.string.Application_and_notify));
        userlist.put("item_new_friends", newFriends);
        // 添加"群聊"
        User groupUser = new User();
        String strGroup = getResources().getString(R.string.group_chat);
        groupUser.setUsername("item_groups");
        groupUser.setNick(strGroup);
        groupUser.setHeader("");
        userlist.put("item_groups", groupUser);

        // 添加"聊天机器人"
        User robotUser = new User();
        String strRobot = getResources().getString(R.string.robot_chat);
        robotUser.setUsername("item_robots");
        robotUser.setNick(strRobot);
        robotUser.setHeader("");
        userlist.put("item_robots", robotUser);

        // 存入内存
        ((ContactStore) CallSessionHolder.getInstance()).setUserMap(userlist);
        //存入db
        UserDao dao = new UserDao(this);
        List<User> users = new ArrayList<User>(userlist.values());
        dao.saveContactList(users);
    }
}
