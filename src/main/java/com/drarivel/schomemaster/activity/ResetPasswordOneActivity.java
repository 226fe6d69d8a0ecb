/*
 * First step of the reset-password and bind-phone flows. The user enters a phone number; once it
 * passes PhoneUtils and the network check, a verification code is requested with a type chosen by
 * the KEY_IS_RESET_PASSWORD extra. The next-step view is enabled only while the phone field is
 * non-empty, and the same flag switches the title between reset and bind wording.
 */
package com.drarivel.schomemaster.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.api.ServerApi;
import com.drarivel.schomemaster.chat.DialogHelper;
import com.drarivel.schomemaster.chat.PhoneUtils;

public class ResetPasswordOneActivity extends BaseActivity implements TextWatcher {
    private ImageButton backButton;
    private TextView nextStepView, titleView;
    EditText phoneEditText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password_one);
        findViews();
        bindListeners();
        initData();
    }

    /**
     * This defaults to true, and initData also falls back to true when the extra is absent, so a
     * caller must pass false explicitly to get bind-phone mode.
     */
    boolean resetPassword = true;

    private void initData() {
        // The next view starts disabled. Nothing here sets the phone text, so it stays off until
        // the user types.
        setNextEnabled(false);
        resetPassword = getIntent().getBooleanExtra("KEY_IS_RESET_PASSWORD", true);
        if (resetPassword) {
            titleView.setText(getString(R.string.reset_psd));
        } else {
            titleView.setText(getString(R.string.bind_phone));
        }
    }

    private void bindListeners() {
        backButton.setOnClickListener(this);
        nextStepView.setOnClickListener(this);
        phoneEditText.addTextChangedListener(this);
    }

    private void findViews() {
        backButton = (ImageButton) findViewById(R.id.back_btn);
        phoneEditText = (EditText) findViewById(R.id.phone_number_et);
        nextStepView = (TextView) findViewById(R.id.next_step_tv);
        titleView = (TextView) findViewById(R.id.title_tv);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.next_step_tv:
                submitPhone();
                break;
            default:
                break;
        }
    }


    private void submitPhone() {
        // The progress dialog opens before validation. An invalid phone dismisses it inside
        // checkPhoneValid, while a request that is sent leaves it showing when this method
        // returns.
        DialogHelper.showProgress(this, "加载中...");
        if (checkPhoneValid() && checkNetwork()) {
            // 3: 重置密码, 2: 绑定手机
            int verifyType = 3;
            if (!resetPassword) {
                verifyType = 2;
            }
            ServerApi.sendVerifyCode(phoneEditText.getText().toString(), verifyType, new VerifyCodeListener(this), new ResetPasswordErrorListener(this));
        }
    }


    private boolean checkPhoneValid() {
        boolean result;
        if (!PhoneUtils.isMobileNumber(phoneEditText.getText().toString())) {
            showToastRes(R.string.please_enter_legal_phone);
            DialogHelper.dismissProgress();
            result = false;
        } else {
            result = true;
        }
        return result;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only emptiness is checked here; the number format is checked on click, so "123" enables
        // the view and is then rejected with a toast.
        if (TextUtils.isEmpty(phoneEditText.getText().toString())) {
            setNextEnabled(false);
        } else {
            setNextEnabled(true);
        }
    }

    private void setNextEnabled(boolean enabled) {
        if (enabled) {
            nextStepView.setEnabled(true);
        } else {
            nextStepView.setEnabled(false);
        }
    }
}
