/*
 * Confirmation screen for paying for a response to a task. The screen reads a TaskResponseEntity
 * and a task code from the intent, then shows the amount, the reward and their sum. A confirm tap
 * while online posts an order, and ConfirmTaskResponseListener receives the reply. Every request
 * error shows the same net_error toast.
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
import com.drarivel.schomemaster.entity.TaskResponseEntity;

public class ConfirmTaskActivity extends BaseActivity implements
		Response.ErrorListener {

	private RelativeLayout titleBarLayout;
	private ImageButton goBackButton;
	private TextView curTotalCostText;
	private TextView perClassCostText;
	private TextView taskRewardText;
	private TextView voucherText;
	private Button confirmPayButton;

	private String taskCode;
	private TaskResponseEntity taskResponse;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_confirm_task);
		initViews();
		loadTaskData();
	}

	private void loadTaskData() {
		// The extra must be present, because the next lines call methods on taskResponse and would
		// throw on null.
		taskResponse = (TaskResponseEntity) getIntent().getSerializableExtra(
				"KEY_TASK_RESPONSE");
		taskCode =  getIntent().getStringExtra("KEY_TASK_CODE");
		perClassCostText.setText(taskResponse.getTotalAmount()+"");
		taskRewardText.setText(taskResponse.getReward()+"");
		// The inner parentheses make the reward and amount add as numbers before the text is
		// built: a reward of 5 and an amount of 20 show "25", not "520".
		curTotalCostText.setText((taskResponse.getReward() + taskResponse.getTotalAmount())
				+ "");

	}

	private void initViews() {
		titleBarLayout = (RelativeLayout) findViewById(R.id.title_bar_rl);
		goBackButton = (ImageButton) findViewById(R.id.go_back_imgBtn);
		confirmPayButton = (Button) findViewById(R.id.confirm_pay_btn);
		curTotalCostText = (TextView) findViewById(R.id.cur_total_cost_tv);
		perClassCostText = (TextView) findViewById(R.id.per_class_cost_tv);
		taskRewardText = (TextView) findViewById(R.id.task_reward_tv);
		voucherText = (TextView) findViewById(R.id.voucher_tv);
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
			if (checkNetwork()) {
				submitPayment();
			}
			break;
		default:
			break;
		}
	}

	private void submitPayment() {
		// Orders the chosen answer of the task, with no discount code; the outcome is handled by
		// ConfirmTaskResponseListener.
		ServerApi.postOrderOfTask(taskCode, taskResponse.getResponseId(), "",
				new ConfirmTaskResponseListener(this), this);
	}

	@Override
	public void onErrorResponse(VolleyError arg0) {
		// Every network failure shows the same generic message, whatever the cause.
		showToastRes(R.string.net_error);
	}

	
}
