/*
 * Lists the teacher's tasks page by page in a pull-to-refresh list, and drops a task from the list
 * when a child screen returns its code. onCreate binds the views, attaches a TaskAdapter and a
 * refresh listener, then asks for the first page. loadTasks requests one page through ServerApi
 * with this activity as the error listener, so a failed request still ends the refresh spinner.
 */
package com.drarivel.schomemaster.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.api.ServerApi;
import com.drarivel.schomemaster.entity.TaskManageEntity;
import com.drarivel.schomemaster.widget.ArrayItemAdapter;
import com.drarivel.schomemaster.widget.ViewHolder;
import com.drarivel.schomemaster.widget.pulltorefresh.PullToRefreshListView;

import java.util.List;

public class TaskManageActivity extends BaseActivity implements Response.ErrorListener {

	private RelativeLayout titleBar;
	private ImageButton backButton;

	/**
	 * Paging starts at page 1; pageNo is the page the next request asks for, and requests stop
	 * once it passes maxPage (100).
	 */
	private int startPage = 1;
	int pageNo = startPage;
	int maxPage = 100;
	PullToRefreshListView taskList;
	TaskAdapter adapter;

	private Handler handler = new TaskManageHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_task_manage);
		initViews();

		initList();
		loadTasks(true);
	}

	/**
	 * clearOld puts pageNo back to startPage before anything else. When pageNo is above maxPage,
	 * no request goes out: the no-more-data toast shows and the list's refresh state is closed.
	 */
	void loadTasks(boolean clearOld) {
		if (clearOld) {
			pageNo = startPage;
		}
		// without network the refresh is also finished here
		if (pageNo <= maxPage && checkNetwork()) {
			if (checkNetwork()) {
				ServerApi.getMyTaskList(pageNo, "", "",
						new TaskManageResponseListener(this), this);
			}
		} else {
			showToastRes(R.string.no_more_data);
			taskList.onRefreshComplete();
		}
	}

	private void initList() {
		adapter = new TaskAdapter(this, null, R.layout.list_item_task_manage);
		taskList.setAdapter(adapter);
		taskList.setOnRefreshListener(new TaskManageRefreshListener(this));
	}

	private void initViews() {

		titleBar = (RelativeLayout) findViewById(R.id.title_bar_rl);
		backButton = (ImageButton) findViewById(R.id.go_back_imgBtn);

		taskList = (PullToRefreshListView) findViewById(R.id.task_manage_lv);

		backButton.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.go_back_imgBtn:
			finish();
			break;
		default:
			break;
		}

	}

	/**
	 * Holds the tasks in the inherited items list and rebuilds each row's texts and click target
	 * in bindView.
	 */
	class TaskAdapter extends ArrayItemAdapter<TaskManageEntity> {

		final TaskManageActivity activity = TaskManageActivity.this;

		public TaskAdapter(Context context, List<TaskManageEntity> items,
				int resource) {
			super(context, items, resource);
		}

		@Override
		public void refreshItems(List<TaskManageEntity> items) {
			super.refreshItems(items);

		}

		/**
		 * Runs for each shown row. The click listener is made anew each time because a reused row
		 * view must point at the item it now shows.
		 */
		@Override
		public void bindView(ViewHolder holder, final TaskManageEntity item,
				int position) {
			holder.setText(R.id.class_name_tv, item.getSubject());
			holder.setText(
					R.id.total_money_tv,
					getFormattedString(R.string.total_money,
							new Object[] { String.valueOf(item.getTradeAmount()) }));
			// The parent line shows the name with its label, or else the account, or else an empty
			// string. An account longer than 7 characters keeps its first 3 characters and
			// everything from index 7, with four asterisks between: 13812345678 becomes
			// 138****5678. An account of 7 characters or fewer is shown whole, without a label.
			StringBuilder parentNameBuilder = new StringBuilder("");
			if (!TextUtils.isEmpty(item.getParentName())) {
				parentNameBuilder.append(
						getString(R.string.parent_name_colon)).append(
						item.getParentName());
			} else if (!TextUtils.isEmpty(item.getParentAccount())) {

				String parentName = item.getParentAccount();
				if (parentName.length() > 7) {
					parentName = parentName.substring(0, 3) + "****"
							+ parentName.substring(7, parentName.length());
					parentNameBuilder.append(parentName);
				} else {
					parentNameBuilder.append(parentName);
				}
			}
			holder.setText(R.id.parent_name_tv, parentNameBuilder.toString());
			String status = "";
			// Only status codes 0 and 1 have text; any other value leaves the status view empty.
			switch (item.getTeachTaskStatus()) {
			case 0:
				// 待抢单
				status = getString(R.string.task_wait_for_choose);
				break;
			case 1:
				// 待支付
				status = getString(R.string.task_wait_for_pay);
				break;
			}
			holder.setText(R.id.task_state_tv, status);
			holder.setText(R.id.task_date_tv, item.getPublishDate());

			((RelativeLayout) holder.getView(R.id.task_item_rl))
					.setOnClickListener(new TaskItemClickListener(this, item));
		}

		/**
		 * Removes only the first item whose task code matches. The list is redrawn even when
		 * nothing matched.
		 */
		public void removeTask(String taskCode) {
			for (int i = 0; i < items.size(); i++) {
				if (items.get(i).getTaskCode().equals(taskCode)) {
					items.remove(i);
					break;
				}
			}
			notifyDataSetChanged();
		}

	}

	/**
	 * Any failed request ends the pull-to-refresh state; the error itself is not shown.
	 */
	@Override
	public void onErrorResponse(VolleyError error) {
		taskList.onRefreshComplete();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data == null) {
			return;
		}
		// Request code 200 brings the task code under KEY_TASK_CODE; an empty or missing code
		// leaves the list unchanged.
		switch (requestCode) {
		case 200:
			// 退订任务
			String taskCode = data.getStringExtra("KEY_TASK_CODE");
			if (!TextUtils.isEmpty(taskCode)) {
				adapter.removeTask(taskCode);
			}
			break;
		default:
			break;
		}
	}
}
