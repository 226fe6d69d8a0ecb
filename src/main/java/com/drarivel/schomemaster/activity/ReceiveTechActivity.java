/*
 * Lists the teachers who responded to one task, identified by the task code passed in the intent
 * under KEY_TASK_CODE. onCreate binds the views, reads the task code, and attaches the adapter and
 * list listeners before requesting the response list. That order is needed: initData uses listView
 * from initViews, and loadTeachers needs taskCode from initData. TeacherAdapter keeps a single
 * selected row. The choose button sends that row's TaskResponseEntity and the task code on to
 * ConfirmTaskActivity. Request errors are logged and end the pull-to-refresh state.
 */
package com.drarivel.schomemaster.activity;

import com.drarivel.schomemaster.config.AppConfig;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.api.ServerApi;
import com.drarivel.schomemaster.chat.LogUtils;
import com.drarivel.schomemaster.entity.TaskResponseEntity;
import com.drarivel.schomemaster.widget.ArrayItemAdapter;
import com.drarivel.schomemaster.widget.ViewHolder;
import com.drarivel.schomemaster.widget.pulltorefresh.PullToRefreshListView;

import java.util.List;

/**
 * 招聘教师
 * 
 * 
 */
public class ReceiveTechActivity extends BaseActivity implements
		Response.ErrorListener {

	private ImageButton backButton;
	private ImageButton filterButton;
	private Button chooseButton;
	/**
	 * Null or empty means loadTeachers sends no request at all.
	 */
	private String taskCode;
	PullToRefreshListView listView;


	TeacherAdapter teacherAdapter;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_receive_tech);
		initViews();
		initData();
		loadTeachers();
	}
	
	/**
	 * Results go to a TaskResponseListener, and failures go to this activity's onErrorResponse.
	 */
	void loadTeachers() {

		if (!checkNetwork()) {
			return;
		}
		if (!TextUtils.isEmpty(taskCode)) {
			ServerApi.getTaskResponseList(taskCode, new TaskResponseListener(
					this), this);
		}
	}
	
	private void initData() {
		Intent intent = getIntent();
		taskCode = intent.getStringExtra("KEY_TASK_CODE");
	     // Starts with a null item list, so the list shows no rows until items are supplied.
	     teacherAdapter = new TeacherAdapter(this, null, R.layout.list_item_receive_tech);
	    listView.setAdapter(teacherAdapter);
	    listView.setOnItemClickListener(new TechItemClickListener(this));
	    listView.setOnRefreshListener(new TechRefreshListener(this));
	}

	private void initViews() {
		backButton = (ImageButton) findViewById(R.id.go_back_imgBtn);
		filterButton = (ImageButton) findViewById(R.id.filter_imgBtn);
		listView = (PullToRefreshListView) findViewById(R.id.receive_tech_lv);
		chooseButton = (Button) findViewById(R.id.choose_tech_btn);
		backButton.setOnClickListener(this);
		filterButton.setOnClickListener(this);
		chooseButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.go_back_imgBtn:
			finish();
			break;
		case R.id.filter_imgBtn:
			startActivityForResult(
					new Intent(this, ReceiveTechFilterActivity.class), 200);
			break;
		case R.id.choose_tech_btn:
			// A selected position of -1 means no row is chosen, so the user gets a toast and
			// nothing is started.
			if (teacherAdapter.getSelectedPosition() < 0) {
				showToastRes(R.string.at_least_choose_a_teacher);
				return;
			}
			Intent intent = new Intent(this, ConfirmTaskActivity.class);
			// The confirm screen receives both the chosen response entity and the task it belongs
			// to.
			intent.putExtra("KEY_TASK_RESPONSE", (TaskResponseEntity)teacherAdapter.getItem(teacherAdapter.getSelectedPosition()));
			intent.putExtra("KEY_TASK_CODE", taskCode);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	
	


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(RESULT_OK == resultCode){
			switch (requestCode) {
			default:
				break;
			}
		}
	}

	 /**
	  * Binds one task response per row and tracks a single selected row index, with -1 meaning
	  * none is selected. Each change to the selection redraws the rows, so only the radio button
	  * at that index ends up checked.
	  */
	 class TeacherAdapter extends ArrayItemAdapter<TaskResponseEntity> {

			
			public TeacherAdapter(Context context, List<TaskResponseEntity> items,
					int layoutResId) {
				super(context, items, layoutResId);
			}

			private int selectedPosition = -1;

			@Override
			public void bindView(ViewHolder holder, final TaskResponseEntity item,
					int pos) {
				holder.setText(R.id.tech_name_tv, item.getTeacherName());
				// The int cast drops any fractional part. For example, a length of 12.7 shows as
				// 12 followed by a double quote mark.
				int duration = (int)item.getVoiceLength();
				holder.setText(R.id.msg_duration_tv, String.valueOf(duration) + "\"");
				holder.setText(R.id.class_hours_tv, String.valueOf(item.getCourseValue())+getString(R.string.course_value));
				holder.setText(R.id.tech_price_tv, String.valueOf(item.getTotalAmount()));
				holder.setText(R.id.tech_type_tv, String.valueOf(item.getTeacherType()));
				holder.setText(R.id.tech_life_tv, String.valueOf(item.getTechingLife()) + getString(R.string.year));
				holder.setText(R.id.tech_distance_tv, String.valueOf(item.getDistance()) + getString(R.string.distance));
				holder.setText(R.id.favorable_rate_tv, String.valueOf(item.getGoodRate()) + getString(R.string.percent));
				holder.setText(R.id.order_count_tv, String.valueOf(item.getOrderCount()) + getString(R.string.train_times));
				// getHeadUrl is treated as a path relative to the server base URL.
				holder.setImageUrl(R.id.tech_head_iv, AppConfig.SERVER_URL + item.getHeadUrl());
				RadioButton radioButton = (RadioButton)holder.getView(R.id.choose_tech_rb);
				// Both branches are needed because row views can be reused. Without the else, a
				// reused row could keep a stale check mark.
				if(pos == selectedPosition){
					radioButton.setChecked(true);
				}else{
					radioButton.setChecked(false);
				}
			}

			public int getSelectedPosition() {
				return selectedPosition;
			}

			/**
			 * Selects the row, or clears the selection when it is the selected one.
			 */
			public void toggleSelection(int position) {
				// With row 3 selected, toggling 3 clears the selection to -1, while toggling 5
				// moves it to 5.
				setSelectedPosition(position == selectedPosition ? -1 : position);
			}

			public void setSelectedPosition(int selectedPosition) {
				this.selectedPosition = selectedPosition;
				// Redrawing the rows is what moves the checked radio button in bindView.
				notifyDataSetChanged();
			}
		};

	@Override
	public void onErrorResponse(VolleyError error) {
		LogUtils.d(error);
		// Without this call, the pull-to-refresh indicator would stay visible after a failed
		// request.
		listView.onRefreshComplete();
	}
	
	
}
