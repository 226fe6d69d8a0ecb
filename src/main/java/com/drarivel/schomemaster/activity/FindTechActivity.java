/*
 * Main teacher search list. loadTeachers requests one page of teachers from ServerApi using the
 * current type filter and sort string, and TeacherListListener receives the refresh flag along
 * with the results. FilterClickListener opens a filter screen; its "saverecord" result rebuilds
 * both the sort and the type filter in onActivityResult, then reloads from the first page. Tapping
 * a data row opens TechDetailActivity. callTeacher asks for confirmation before a call is placed
 * through CallConfirmListener.
 */
package com.drarivel.schomemaster.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.api.ServerApi;
import com.drarivel.schomemaster.base.App;
import com.drarivel.schomemaster.entity.TeachTypeEntity;
import com.drarivel.schomemaster.entity.TeacherEntity;
import com.drarivel.schomemaster.widget.ArrayItemAdapter;
import com.drarivel.schomemaster.widget.CustomAlertDialog;
import com.drarivel.schomemaster.widget.pulltorefresh.PullToRefreshListView;

/**
 * 找老师主页面
 * 
 * 
 */
public class FindTechActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, Response.ErrorListener {

	private ImageView filterBtn; // 筛选
	private PullToRefreshListView listView;
	ArrayItemAdapter<TeacherEntity> teacherAdapter;
	/**
	 * page is the first page number. currentPage is the page to request next, and loadTeachers
	 * only resets it to page on a refresh. No request is sent once currentPage exceeds pageLimit.
	 */
	private int page=1;
	int currentPage = page;
	int pageLimit = 100;
	/**
	 * Holds comma-separated sort clauses in URL-encoded form, with %20 standing for a space.
	 */
	private StringBuilder orderBuilder = new StringBuilder();
	private String teacherTypeFilter = "";// and%20TeacherType=2

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_teacher);
		initViews();
		initAdapter();
		loadTeachers(true);
	}

	/**
	 * 分页拉取老师列表
	 * 
	 * @param refresh
	 *            true 拉取第1页
	 * 
	 */
	void loadTeachers(boolean refresh) {
		if (refresh) {
			currentPage = page;
		}
		// A missing network and the page limit both end in the same "no more data" toast and stop
		// the refresh.
		if(currentPage <=pageLimit && checkNetwork()){
			ServerApi.getTeacherInfoList(currentPage, teacherTypeFilter,
					orderBuilder.toString(), new TeacherListListener(this,
							refresh), this);
		}else{
			showToastRes(R.string.no_more_data);
			stopRefresh();
		}
	}

	private void initAdapter() {
		teacherAdapter = new TeacherAdapter(FindTechActivity.this,
				FindTechActivity.this, null, R.layout.list_item_find_tech);
		listView.setAdapter(teacherAdapter);
		listView.setOnItemClickListener(this);
	}

	/**
	 * 确认拨打电话
	 */
	public void callTeacher(String mobile) {
		CustomAlertDialog deleteDialog = new CustomAlertDialog(this, 1);
		deleteDialog.setMessage(getString(R.string.call_phone_confirm) + mobile);
		deleteDialog.setConfirmListener(new CallConfirmListener(this, mobile));
		deleteDialog.show();
	}

	private void initViews() {
		ImageButton backButton = (ImageButton) findViewById(R.id.go_back_imgBtn);
		backButton.setOnClickListener(new FinishClickListener(this));

		// 筛选按钮
		filterBtn = (ImageView) findViewById(R.id.filter_tech_imgBtn);
		filterBtn.setOnClickListener(new FilterClickListener(this));
		// 找老师列表
		listView = (PullToRefreshListView) findViewById(R.id.find_tech_lv);
		listView.setOnRefreshListener(new RefreshListener(this));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 跳过列表头和列表尾，选中老师后到老师详细信息页面
		if (position == 0 || position == teacherAdapter.getCount() + 1) {
			return;
		}

		TeacherEntity nearTeacher = teacherAdapter.getItem(position - 1);
		Intent intent = new Intent(this, TechDetailActivity.class);
		intent.putExtra("KEY_TEACHER_ENTITY", nearTeacher);

		startActivity(intent);
	}

	@Override
	public void onErrorResponse(VolleyError volleyError) {
		System.out.println("onErrorResponse");
		stopRefresh();
	}

	/**
	 * 停止刷新
	 */
	final void stopRefresh() {
		listView.onRefreshComplete();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The returned data is read on any RESULT_OK, whatever the request code.
		if (resultCode == RESULT_OK) {
			// The builder is cleared first so old clauses do not pile up in front of the new ones.
			if (orderBuilder.length() != 0) {
				orderBuilder.delete(0, orderBuilder.length());
			}
			teacherTypeFilter = "";
			// saverecord needs at least six entries. For the first five, 0 picks the first
			// direction, and Distance is reversed so that 0 means ascending. For example,
			// {0,1,0,0,1,2} gives
			// "TechingLife%20DESC,GoodRate%20ASC,OrderCount%20DESC,Distance%20ASC,LowerPrice%20ASC".
			int[] saverecord = data.getIntArrayExtra("saverecord");
			if (saverecord[0] == 0) {
				orderBuilder.append("TechingLife%20DESC,");
			} else {
				orderBuilder.append("TechingLife%20ASC,");
			}
			if (saverecord[1] == 0) {
				orderBuilder.append("GoodRate%20DESC,");
			} else {
				orderBuilder.append("GoodRate%20ASC,");
			}
			if (saverecord[2] == 0) {
				orderBuilder.append("OrderCount%20DESC,");
			} else {
				orderBuilder.append("OrderCount%20ASC,");
			}
			if (saverecord[3] == 0) {
				orderBuilder.append("Distance%20ASC,");
			} else {
				orderBuilder.append("Distance%20DESC,");
			}
			if (saverecord[4] == 0) {
				orderBuilder.append("LowerPrice%20DESC");
			} else {
				orderBuilder.append("LowerPrice%20ASC");
			}
			// saverecord[5] is an index into the shared teach-type list, and the filter uses the
			// id of that entry.
			teacherTypeFilter = "and%20TeacherType="
					+ ((TeachTypeEntity) App.getCommonInfo().getTeachType().get(saverecord[5])).getId();
			// New criteria make the old pages invalid, so the list restarts from the first page.
			loadTeachers(true);
			System.out.println("haha");
		}
	}

}
