/*
 * Edits a text passed in KEY_EDIT_CONTENT under the heading from KEY_EDIT_TITLE. The edited text
 * goes back in the same key with RESULT_OK. The back button and the commit button both call
 * finishWithResult, so leaving through the back button also returns the edited text rather than
 * cancelling.
 */
package com.drarivel.schomemaster.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.chat.KeyboardUtil;

/**
 * 采用edittext编辑文本并返回结果
 * 
 */
public class EditTextActivity extends BaseActivity {

	private RelativeLayout titleBarLayout;
	private ImageButton backButton;
	private TextView commitTv;
	private EditText introEt;
	private TextView titleTv;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edittext);
		initViews();
		initData();
	}

	private void initData() {
		introEt.setFocusable(true);
		String title = getIntent().getStringExtra("KEY_EDIT_TITLE");
		// A missing extra shows as empty text rather than null.
		titleTv.setText(nullToEmpty(title));
		String content = getIntent().getStringExtra("KEY_EDIT_CONTENT");
		introEt.setText(nullToEmpty(content));		
	}

	private void initViews() {
		titleBarLayout = (RelativeLayout) findViewById(R.id.title_bar_rl);
		titleTv = (TextView) findViewById(R.id.edit_title_tv);
		backButton = (ImageButton) findViewById(R.id.go_back_imgBtn);
		commitTv = (TextView) findViewById(R.id.commit_tv);
		introEt = (EditText) findViewById(R.id.self_intro_et);
		backButton.setOnClickListener(this);
		commitTv.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.go_back_imgBtn:
			// Back deliberately returns the text too, so edits are kept even without pressing
			// commit.
			finishWithResult();
			break;
		case R.id.commit_tv:
			finishWithResult();
			break;
		default:
			break;
		}
	}
	
	private void finishWithResult(){
		// The soft keyboard is hidden while the field still exists, before the activity closes.
		KeyboardUtil.hideSoftInput(this, introEt);
		Intent intent = new Intent();
		intent.putExtra("KEY_EDIT_CONTENT", introEt.getText().toString());
		setResult(RESULT_OK, intent);
		finish();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
