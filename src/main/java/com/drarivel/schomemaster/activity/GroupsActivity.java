/*
 * Lists the user's chat groups under three header rows, a search box, a count and a no-groups
 * note, and filters them by the search text. allGroups holds the full set from the last sync;
 * refreshGroups rebuilds the adapter from it on create, on resume and on every search edit.
 * SyncGroupsListener receives a sync result off the UI thread, stores it and posts
 * GroupRefreshRunnable back to the UI thread.
 */
package com.drarivel.schomemaster.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.EMValueCallBack;
import com.easemob.chat.EMGroup;
import com.drarivel.schomemaster.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 群聊列表：搜索框、群数与空列表提示三行在前，其后是群组；下拉刷新从服务器同步
 */
public class GroupsActivity extends BaseActivity {
	/** 打开着的群组页面 */
	static GroupsActivity instance;

	GroupAdapter groupAdapter;
	SwipeRefreshLayout swipeLayout;
	Handler handler = new Handler();
	View progressBar;
	InputMethodManager inputMethodManager;
	/** 服务器返回的全部群组 */
	List<EMGroup> allGroups = new ArrayList<EMGroup>();
	private EditText queryEdit;
	private TextView countView, emptyView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_groups);
		// Cleared in onDestroy only while it still points here, so an older screen closing does
		// not wipe a newer one.
		instance = this;
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		progressBar = findViewById(R.id.progress_bar);
		swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_layout);
		swipeLayout.setOnRefreshListener(new GroupsRefreshListener(this));
		ListView listView = (ListView) findViewById(R.id.list);
		queryEdit = new EditText(this);
		queryEdit.setHint(R.string.search);
		queryEdit.addTextChangedListener(new GroupSearchWatcher(this));
		countView = new TextView(this);
		emptyView = new TextView(this);
		emptyView.setText(R.string.no_group);
		countView.setPadding(20, 10, 20, 10);
		emptyView.setPadding(20, 10, 20, 10);
		listView.addHeaderView(queryEdit);
		// The count and empty rows cannot be selected, but the search row can; with three headers,
		// group rows start at list position 3.
		listView.addHeaderView(countView, null, false);
		listView.addHeaderView(emptyView, null, false);
		groupAdapter = new GroupAdapter(this, new ArrayList<EMGroup>());
		listView.setAdapter(groupAdapter);
		listView.setOnItemClickListener(new GroupItemClickListener(this));
		listView.setOnTouchListener(new HideKeyboardTouchListener(this));
		// allGroups is still empty here, so the count shows 0 and the no-group note shows until a
		// sync result arrives.
		refreshGroups();
		MessageActivity.syncGroups();
	}

	/** 按搜索框的文字显示群组 */
	void refreshGroups() {
		String query = queryEdit.getText().toString().trim();
		groupAdapter.clear();
		for (EMGroup group : allGroups) {
			// An empty query is contained in every name, so clearing the box shows all groups;
			// matching is case-sensitive, and groups without a name never show.
			if (group.getGroupName() != null && group.getGroupName().contains(query)) {
				groupAdapter.add(group);
			}
		}
		// The count is of the filtered rows, e.g. 2 matches out of 5 formats my_groups with 2.
		countView.setText(getString(R.string.my_groups, groupAdapter.getCount()));
		emptyView.setVisibility(groupAdapter.isEmpty() ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshGroups();
	}

	@Override
	protected void onDestroy() {
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	public void back(View view) {
		finish();
	}

	/** 群组同步的结果，在界面线程里交给 GroupRefreshRunnable */
	static class SyncGroupsListener implements EMValueCallBack<List<EMGroup>> {
		final GroupsActivity activity;

		SyncGroupsListener(GroupsActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onSuccess(List<EMGroup> groups) {
			// Replaced before the refresh is posted, so the runnable works from the new list.
			activity.allGroups = groups;
			activity.runOnUiThread(new GroupRefreshRunnable(this, true));
		}

		@Override
		public void onError(int code, String message) {
			// On error allGroups keeps its old list, and the runnable is told false.
			activity.runOnUiThread(new GroupRefreshRunnable(this, false));
		}
	}
}
