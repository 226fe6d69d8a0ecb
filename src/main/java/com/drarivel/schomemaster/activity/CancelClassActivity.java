/*
 * Lets a user cancel a teacher's class subject by entering a reason. The reason and the subject id
 * from the intent are posted to the server. Success goes to CancelClassResponseListener, and
 * network failures come back to this activity as its own Volley error listener.
 */
package com.drarivel.schomemaster.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.api.ServerApi;

public class CancelClassActivity extends BaseActivity implements
		Response.ErrorListener {

	private RelativeLayout titleBar;
	private ImageButton goBackBtn;
	private TextView titleTv;
	private TextView commitTv;
	private EditText reasonEt;
	private String teacherSubjectId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cancel_class);
		findViews();
		loadIntentData();
	}

	private void loadIntentData() {
		// Null when the caller did not supply the extra; the value is passed to the request
		// unchanged.
		teacherSubjectId = getIntent().getStringExtra("KEY_TEACHER_SUBJECT_ID");
	}

	private void findViews() {
		titleBar = (RelativeLayout) findViewById(R.id.title_bar_rl);
		goBackBtn = (ImageButton) findViewById(R.id.go_back_imgBtn);
		titleTv = (TextView) findViewById(R.id.edit_title_tv);
		commitTv = (TextView) findViewById(R.id.commit_tv);
		reasonEt = (EditText) findViewById(R.id.reason_et);

		// Listeners are attached here, so findViews must run before the screen can take clicks.
		goBackBtn.setOnClickListener(this);
		commitTv.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.go_back_imgBtn:
			finish();
			break;
		case R.id.commit_tv:
			submitCancel();
			break;
		default:
			break;
		}
	}

	private void submitCancel() {
		// The reason check runs before the network check, and no request is sent if either fails.
		if (validateReason()) {
			if (checkNetwork()) {
				ServerApi.postCancelTeacherClassSubject(teacherSubjectId,
						reasonEt.getText().toString().trim(),
						new CancelClassResponseListener(this), this);
			}
		}
	};

	private boolean validateReason() {
		// Trimming makes a reason of only spaces count as empty and show the toast.
		if (TextUtils.isEmpty(reasonEt.getText().toString().trim())) {
			showToast("取消原因不能为空");
			return false;
		}
		return true;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		showToastRes(R.string.net_error);
	}
}
