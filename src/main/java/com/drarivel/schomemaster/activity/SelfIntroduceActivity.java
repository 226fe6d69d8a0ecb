/*
 * Edits the teacher's self-introduction, preloading the text from the "KEY_TEACHER_SELF_INTRO"
 * extra. Both the back button and the commit text return the current text with RESULT_OK and close
 * the screen.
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

public class SelfIntroduceActivity extends BaseActivity {

	private RelativeLayout titleBarLayout;
	private ImageButton goBackButton;
	private TextView commitText;
	private EditText introEditText;

	@Override
	public void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_self_introduce);

		initViews();
		loadIntro();
	}

	private void loadIntro() {
		// Makes the preloaded text editable as soon as the screen opens.
		introEditText.setFocusable(true);
		introEditText.setText(getIntent().getStringExtra("KEY_TEACHER_SELF_INTRO"));
	}

	private void initViews() {
		titleBarLayout = (RelativeLayout) findViewById(R.id.title_bar_rl);
		goBackButton = (ImageButton) findViewById(R.id.go_back_imgBtn);
		commitText = (TextView) findViewById(R.id.commit_tv);
		introEditText = (EditText) findViewById(R.id.self_intro_et);

		goBackButton.setOnClickListener(this);
		commitText.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.go_back_imgBtn:
			// Going back also returns the edited text, so the caller receives any edits whichever
			// button is used.
			finishWithResult();
			break;
		case R.id.commit_tv:
			finishWithResult();
			break;
		}

	}
	
	private void finishWithResult(){
		Intent data = new Intent();
		data.putExtra("KEY_TEACHER_SELF_INTRO", introEditText.getText().toString());
		// The caller reads the text from the "KEY_TEACHER_SELF_INTRO" extra.
		setResult(RESULT_OK, data);
		finish();
	}

}
