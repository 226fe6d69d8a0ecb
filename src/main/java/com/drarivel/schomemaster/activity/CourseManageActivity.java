/*
 * Manages the teacher's own courses in a pull-to-refresh list. The list is reloaded on every
 * resume, and a pull refresh goes through CourseRefreshListener. loadCourseList resets the page
 * when asked to refresh, and when the page is past maxPage or the network is unavailable it shows
 * no_more_data and stops the refresh indicator instead of sending a request. The header text opens
 * a dialog whose add-course, add-class and cancel buttons share one listener, and deleteCourse
 * posts a deletion. A request error only stops the refresh indicator.
 */
package com.drarivel.schomemaster.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.api.ServerApi;
import com.drarivel.schomemaster.base.App;
import com.drarivel.schomemaster.entity.CustomCourseListEntity;
import com.drarivel.schomemaster.entity.TeacherInfoEntity;
import com.drarivel.schomemaster.chat.DialogHelper;
import com.drarivel.schomemaster.chat.NetworkUtils;
import com.drarivel.schomemaster.widget.ArrayItemAdapter;
import com.drarivel.schomemaster.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程管理界面
 */
public class CourseManageActivity extends BaseActivity implements
		Response.ErrorListener {

	private TextView courseManagerText;
	private PullToRefreshListView courseListView;
	private ImageButton goBackButton;

	/**
	 * Starts with an empty list and uses the list_item_course_manager row layout.
	 */
	ArrayItemAdapter<TeacherInfoEntity.CourseListEntity> courseAdapter; // 课程列表适配器

	private List<CustomCourseListEntity> customCourses;

	private int firstPage = 1;
	private int currentPage = firstPage;
	/**
	 * Upper bound checked in loadCourseList: for example, a currentPage of 101 stops loading
	 * there.
	 */
	private int maxPage = 100;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_course_manage);
		initViews();
		loadCustomCourses();
		courseListView.setRefreshing();
	}

	private void loadCustomCourses() {
		customCourses = App.getCommonInfo().getCustomCourseList();
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadCourseList(true);
	}

	private void initViews() {
		goBackButton = (ImageButton) findViewById(R.id.go_back_imgBtn);
		goBackButton.setOnClickListener(this);
		courseManagerText = (TextView) findViewById(R.id.course_manager_tv);
		courseListView = (PullToRefreshListView) findViewById(R.id.course_manage_lv);

		courseManagerText.setOnClickListener(this);
		List<TeacherInfoEntity.CourseListEntity> courseList = new ArrayList<TeacherInfoEntity.CourseListEntity>();
		courseAdapter = new CourseListAdapter(this, this, courseList,R.layout.list_item_course_manager);

		courseListView.setAdapter(courseAdapter);
		courseListView.setOnRefreshListener(new CourseRefreshListener(this));
	}

	/**
	 * Posts a subject deletion. courseCount is passed to the response listener along with the
	 * course id.
	 */
	void deleteCourse(String courseId, int courseCount) {
		// Without a network connection nothing is sent.
		if (checkNetwork()) {
			ServerApi.postTeacherDelSubject(
					courseId,
					new DeleteCourseResponseListener(this, courseCount), this);
		}
	}

	void loadCourseList(boolean refresh) {
		if (refresh) {
			// A refresh always starts again from firstPage.
			currentPage = firstPage;
		}

		// The no-network case shows the same no_more_data toast as going past maxPage.
		if (currentPage > maxPage || !checkNetwork()) {
			showToastRes(R.string.no_more_data);
			finishLoading();
			return;
		}

		// Fetches the teacher's own info; CourseListResponseListener receives the reply, and
		// errors go to onErrorResponse.
		ServerApi.getTeacherThemselvesInfo(
				new CourseListResponseListener(this), this);
	}

	final void finishLoading() {
		// Ends the pull-to-refresh indicator; it is used both when loading stops early and after
		// an error.
		courseListView.onRefreshComplete();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.go_back_imgBtn:
			finish();
			break;
		case R.id.course_manager_tv:
			System.out.println("增加");
			// The add dialog opens only when NetworkUtils reports a connection.
			if (NetworkUtils.isConnected(this)) {
				showAddDialog();
			}
			break;
		}
		// The base class handles the click after the local switch.
		super.onClick(v);
	}

	private void showAddDialog() {
		View v = LayoutInflater.from(this).inflate(
				R.layout.dialog_course_manage, null);
		Dialog dialog = DialogHelper.showTransparentDialog(this, v);

		Button btnAddcourse = (Button) v.findViewById(R.id.add_course_btn);
		Button btnAddclass = (Button) v.findViewById(R.id.add_class_btn);
		Button cancelBtn = (Button) v.findViewById(R.id.cancel_dialog_btn);

		// One listener serves all three dialog buttons and is given the dialog it belongs to.
		AddDialogClickListener l = new AddDialogClickListener(this, dialog);
		btnAddclass.setOnClickListener(l);
		btnAddcourse.setOnClickListener(l);
		cancelBtn.setOnClickListener(l);

		dialog.show();
	}

	@Override
	public void onErrorResponse(VolleyError arg0) {
		// A failed request only stops the refresh indicator and shows no message.
		finishLoading();
	}

}
