/*
 * A single text field editor. Optional "title" and "data" extras set the heading and initial text,
 * and save returns the current text under "data" with RESULT_OK. Leaving any other way sets no
 * result, so the caller sees RESULT_CANCELED.
 */
package com.drarivel.schomemaster.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drarivel.schomemaster.R;

public class EditActivity extends BaseActivity {

	private EditText editText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit);
		editText = (EditText) findViewById(R.id.edittext);
		String title = getIntent().getStringExtra("title");
		String data = getIntent().getStringExtra("data");
		if (title != null) {
			((TextView)findViewById(R.id.tv_title)).setText(title);
		}
		if (data != null) {
			editText.setText(data);
		}
		// Puts the cursor after the prefilled text so typing appends to it.
		editText.setSelection(editText.length());
	}

	public void save(View view) {
		setResult(RESULT_OK, new Intent().putExtra("data", editText.getText().toString()));
		finish();
	}
	
	

}
