/*
 * Order confirmation for booking a number of classes with a teacher. The price, teacher code,
 * subject id and class count come from intent extras. The per-class price and the total are shown,
 * and a confirm tap while online posts the order. CourseConfirmResponseListener receives the
 * reply, and errors show a net_error toast.
 */
package com.drarivel.schomemaster.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.api.ServerApi;

public class CourseConfirmOrderActivity extends BaseActivity implements Response.ErrorListener{

	private RelativeLayout titleBarLayout;
	private ImageButton goBackButton;
	private TextView curTotalCostText;
	private TextView perClassCostText;
	private TextView voucherText;
	private Button confirmPayButton;
	private float classPrice;
	private long subjectId;
	private String teacherCode;
	private long courseNum;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_confirm_course);
		initViews();
		// The extras must be loaded before showPrices, which reads classPrice and courseNum.
		loadIntentExtras();
		showPrices();
	}

	private void showPrices() {
		// A price of 0, the default when the extra is missing, leaves both texts as the layout set
		// them.
		if (classPrice > 0) {
			// A float times a long gives a float, so a price of 45.5 over 4 classes is shown as
			// the yuan symbol followed by "182.0".
			curTotalCostText.setText(getString(R.string.yuan_symbol) + classPrice*courseNum);
			perClassCostText.setText(getString(R.string.yuan_symbol) + classPrice);
		}
	}

	private void initViews() {
		titleBarLayout = (RelativeLayout) findViewById(R.id.title_bar_rl);
		goBackButton = (ImageButton) findViewById(R.id.go_back_imgBtn);
		curTotalCostText = (TextView) findViewById(R.id.cur_total_cost_tv);
		perClassCostText = (TextView) findViewById(R.id.per_class_cost_tv);
		voucherText = (TextView) findViewById(R.id.voucher_tv);
		confirmPayButton = (Button) findViewById(R.id.confirm_pay_btn);
		goBackButton.setOnClickListener(this);
		confirmPayButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.go_back_imgBtn:
			finish();
			break;
		case R.id.confirm_pay_btn:
			if(checkNetwork()){
				submitOrder();
			}
			break;
		default:
			break;
		}
	}

	private void submitOrder() {
		// The class count is sent as a string, together with the teacher code, the subject id and
		// an empty string.
		ServerApi.postOrderOfTeacher(courseNum + "", teacherCode, subjectId, "",
				new CourseConfirmResponseListener(this), this);
	}

	private void loadIntentExtras() {
		// Missing extras give 0 for the numbers and null for teacherCode.
		classPrice = getIntent().getFloatExtra("KEY_CLASS_PRICE", 0.0f);
		teacherCode = getIntent().getStringExtra("KEY_TEACHER_CODE");
		subjectId = getIntent().getLongExtra("KEY_SUBJECT_ID", 0);
		courseNum = getIntent().getLongExtra("KEY_COURSE_NUM", 0);
	}

	@Override
	public void onErrorResponse(VolleyError arg0) {
		showToastRes(R.string.net_error);
	}	
}
