/*
 * Sets up a nickname screen with an input, a description label and a save button. The save click
 * and each text change are handed to separate listener objects, and each receives this activity.
 */
package com.drarivel.schomemaster.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.drarivel.schomemaster.R;

public class OfflinePushNickActivity extends BaseActivity {
    EditText nickInput;
    TextView descriptionView;
    ProgressDialog progressDialog;
    private Button saveButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_push);
        nickInput = (EditText) findViewById(R.id.et_input_nickname);
        saveButton = (Button) findViewById(R.id.btn_save);
        descriptionView = (TextView) findViewById(R.id.tv_nickname_description);
        // Views are looked up before the listeners are attached, so the fields hold them before
        // any click or text change can arrive.
        saveButton.setOnClickListener(new NicknameUpdateClickListener(this));

        nickInput.addTextChangedListener(new NickColorWatcher(this));
    }

}
