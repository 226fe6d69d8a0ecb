/*
 * Lets a teacher mark which students attended a class and submits the marks. loadIntent reads the
 * subject ids, attaches an empty StudentListAdapter and requests the students unless both ids are
 * zero. checkedMap, keyed by row position, holds each row's tick. submitOrders turns checkedMap
 * into an order array and posts it, and syncAllCheck keeps the select-all box in line with it.
 */
package com.drarivel.schomemaster.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ListView;

import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.chat.DialogHelper;
import com.drarivel.schomemaster.api.ServerApi;
import com.drarivel.schomemaster.entity.StudentEntity;
import com.drarivel.schomemaster.widget.ArrayItemAdapter;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeachPointTo extends BaseActivity {
	/** 上课点名对象集合 */
	List<StudentEntity> students;
	private Button confirmButton;
	private ListView studentList;
	private ImageButton backButton;
	private long subjectId;
	ArrayItemAdapter<StudentEntity> adapter;
	private int teacherSubjectId, teacherSubjectDetailId;
	HashMap<Integer, Boolean> checkedMap;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_student_call_over);
		// initViews must run first, because loadIntent sets the adapter on studentList.
		initViews();
		loadIntent();
		bindListeners();
	}

	private void initViews() {
		studentList = (ListView) findViewById(R.id.student_call_over_lv);
		confirmButton = (Button) findViewById(R.id.confirm_class);
		backButton = (ImageButton) findViewById(R.id.back_btn);
		allCheck = (CheckBox) findViewById(R.id.all_check);
		confirmButton.setOnClickListener(this);
		allCheck.setOnCheckedChangeListener(new SelectAllCheckedListener(this));
	}

	private void loadIntent() {
		subjectId = getIntent().getLongExtra("SubjectId", 0);
		teacherSubjectId = getIntent().getIntExtra("TeacherSubjectId", 0);
		checkedMap = new HashMap<Integer, Boolean>();

		this.teacherSubjectDetailId = getIntent().getIntExtra("TeacherSubjectDetailId", 0);
		adapter = new StudentListAdapter(this, this, null, R.layout.student_info_lv_item);
		studentList.setAdapter(adapter);
		// With both ids zero no request is made, so students stays null and the list stays empty.
		if (subjectId == 0 && teacherSubjectDetailId == 0) {
			showToast("数据异常");
		} else {
			ServerApi.getTeacherConfirmStudentList(String.valueOf(subjectId), teacherSubjectDetailId,
					new StudentListResponseListener(this), new TeachPointErrorListener(this));
		}
	}

	private void bindListeners() {
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.confirm_class:
			submitOrders();
			break;
		default:
			break;
		}
		super.onClick(v);
	}

	/**
	 * Reads students, which is filled by the list response; before that arrives it is null and
	 * nothing is sent.
	 */
	private void submitOrders() {
		if (students == null) {
			return;
		}
		// OrderCode：订单编号，OrderStatus：订单状态（1：确认上课，0：未上课）
		codeBuilder = new StringBuilder();
		JSONArray orderArray = new JSONArray();
		// Rows with no entry in checkedMap are left out; an entry of true sends status 1 and false
		// sends 0. With three students and the map {0=true, 2=false}, the array holds student 0's
		// code with status 1 and student 2's code with status 0, and row 1 is skipped.
		for (int i = 0; i < students.size(); i++) {
			if (checkedMap.get(i) == null) {
				Boolean.valueOf(false);
				continue;
			}
			JSONObject object = new JSONObject();
			try {
				if (checkedMap.get(i)) {
					object.put("OrderCode", students.get(i).getConfOrderCode());
					object.put("OrderStatus", 1);
				} else {
					object.put("OrderCode", students.get(i).getConfOrderCode());
					object.put("OrderStatus", 0);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			orderArray.put(object);
		}
		// The progress dialog opens before the post, which carries the array as one JSON string
		// and both ids as text.
		DialogHelper.showProgress(this, "请稍等！");
		ServerApi.postTeacherConfirmClassCourse(String.valueOf(subjectId), orderArray.toString(),
				String.valueOf(teacherSubjectDetailId), new TeachPointResponseListener(this),
				new TeachPointLoadErrorListener(this));
	}

	private StringBuilder codeBuilder;
	CheckBox allCheck;
	boolean syncingAllCheck;

	/**
	 * Ticks the select-all box only when no bound row is unticked, without firing its listener.
	 */
	void syncAllCheck() {
		syncingAllCheck = true;
		// An empty map holds no FALSE value, so the box is ticked while no row has an entry.
		allCheck.setChecked(!checkedMap.containsValue(Boolean.FALSE));
		syncingAllCheck = false;
	}
}
