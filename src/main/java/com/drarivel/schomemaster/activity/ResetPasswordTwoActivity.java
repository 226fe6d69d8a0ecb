/*
 * Second step of the reset-password flow. It takes the phone number and mode flag from the intent,
 * collects the verification code and a new password, and calls ServerApi.findPassword.
 * handleResetResponse parses the server JSON into a ResponseEntity; on success it copies the phone
 * number onto the logged-in user, saves it and closes the screen. The activity is also its own
 * Volley error listener.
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

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.api.ServerApi;
import com.drarivel.schomemaster.base.App;
import com.drarivel.schomemaster.chat.LogUtils;
import com.drarivel.schomemaster.entity.ResponseEntity;

public class ResetPasswordTwoActivity extends BaseActivity implements TextWatcher, Response.ErrorListener {

    private ImageButton backButton;
    private TextView nextStepView, titleView;
    private EditText verificationCodeEditText, passwordEditText;
    private String phoneNumber;
    private boolean resetPassword = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password_two);
        findViews();
        bindListeners();
        initData();
    }

    private void initData() {
        setNextEnabled(false);
        phoneNumber = getIntent().getStringExtra("KEY_PHONE_NUM");
        resetPassword = getIntent().getBooleanExtra("KEY_IS_RESET_PASSWORD", true);
        if (resetPassword) {
            titleView.setText(getString(R.string.reset_psd));
        } else {
            titleView.setText(getString(R.string.bind_phone));
        }
    }

    private void findViews() {
        backButton = (ImageButton) findViewById(R.id.back_btn);
        verificationCodeEditText = (EditText) findViewById(R.id.verification_code_et);
        passwordEditText = (EditText) findViewById(R.id.password_et);
        nextStepView = (TextView) findViewById(R.id.next_step_tv);
        titleView = (TextView) findViewById(R.id.title_tv);
    }

    private void bindListeners() {
        backButton.setOnClickListener(this);
        nextStepView.setOnClickListener(this);
        verificationCodeEditText.addTextChangedListener(this);
        passwordEditText.addTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.next_step_tv:
                // The request is sent only in reset mode. With KEY_IS_RESET_PASSWORD false, the
                // inputs are still validated and toasted, but a click makes no call.
                if (validateInputs() && checkNetwork() && resetPassword) {//重置密码接口
                    ServerApi.findPassword(phoneNumber,
                            verificationCodeEditText.getText().toString(),
                            passwordEditText.getText().toString(),
                            new ResetPasswordResponseListener(ResetPasswordTwoActivity.this), this);
                }
                break;
            default:
                break;
        }
    }

    void handleResetResponse(String data) {
        // Gson maps the body through the type supplied by ResetPasswordResponseType. A null result
        // reaches get_data_fail below, while malformed JSON throws from fromJson, since nothing
        // here catches it.
        ResponseEntity responseEntity = new Gson().fromJson(data, (new ResetPasswordResponseType(this)).getType());
        LogUtils.log(data);
        if (responseEntity != null) {
            if (responseEntity.isStatusSuccess()) {

                // The mobile update and save are skipped when no user is logged in. finish() still
                // runs, and the server message is toasted whether or not the status is success.
                if (App.getCurrentUser() != null) {
                    App.getCurrentUser().setMobile(phoneNumber);
                    App.saveCurrentUser();
                }

                finish();
            }
            showToast(responseEntity.getMessage());
        } else {
            showToastRes(R.string.get_data_fail);
        }
    }

    /**
     * Checks run in order and stop at the first failure, each with its own toast: empty code,
     * empty password, then a password under 6 characters. Unlike sign-up, the length is not
     * trimmed, so "12345 " (6 characters) passes.
     */
    private boolean validateInputs() {
        boolean result = false;
        if (TextUtils.isEmpty(verificationCodeEditText.getText().toString())) {
            showToastRes(R.string.verify_code_empty);
        } else if (TextUtils.isEmpty(passwordEditText.getText().toString())) {
            showToastRes(R.string.psd_is_empty);
        } else if (passwordEditText.getText().toString().length() < 6) {
            showToastRes(R.string.psd_too_short);
        } else {
            result = true;
        }
        return result;
    }

    private void setNextEnabled(boolean enabled) {
        if (enabled) {
            nextStepView.setEnabled(true);
        } else {
            nextStepView.setEnabled(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(verificationCodeEditText.getText().toString())
                || TextUtils.isEmpty(passwordEditText.getText().toString())) {
            setNextEnabled(false);
        } else {
            setNextEnabled(true);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Volley failures are only logged; no toast is shown and the next view stays as it was.
        LogUtils.logError(error);
    }
}
