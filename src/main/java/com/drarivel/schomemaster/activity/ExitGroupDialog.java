/*
 * A confirmation sheet for leaving a group, built on the logout action-sheet layout with its own
 * texts. The hint defaults to exit_group_hint unless a "deleteToast" extra replaces it. logout
 * returns RESULT_OK to confirm. Cancel, or any touch that reaches the activity itself, finishes
 * with no result.
 */
package com.drarivel.schomemaster.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.drarivel.schomemaster.R;

public class ExitGroupDialog extends BaseActivity {

	private TextView hintTv;
	private Button exitButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.logout_actionsheet);
		hintTv = (TextView) findViewById(R.id.tv_text);
		exitButton = (Button) findViewById(R.id.btn_exit);
		hintTv.setText(R.string.exit_group_hint);
		String toastContent = getIntent().getStringExtra("deleteToast");
		if (toastContent != null) {
			hintTv.setText(toastContent);
		}
		exitButton.setText(R.string.exit_group);
	}

	public void logout(View view) {
		setResult(RESULT_OK);
		finish();
	}

	public void cancel(View view) {
		finish();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A touch that no child view consumes, such as one outside the sheet, dismisses it like
		// cancel.
		finish();
		return true;
	}
}
