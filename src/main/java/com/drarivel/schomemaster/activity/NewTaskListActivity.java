/*
 * Shows a paged, pull-to-refresh list of tasks for a teacher, filtered and ordered by two
 * condition strings that TaskFilterActivity returns. loadTasks requests page one on resume, on
 * pull-down and after the filter screen closes, and the next page on pull-up. Replies go to
 * TaskListResponseListener and TaskMoreResponseListener, and failures go to onErrorResponse. Rows
 * can play a voice clip from the server: playVoice and stopVoice share one MediaPlayer, the
 * current AnimationDrawable and playState, so starting a clip releases the previous one.
 */
package com.drarivel.schomemaster.activity;

import com.drarivel.schomemaster.config.AppConfig;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.api.ServerApi;
import com.drarivel.schomemaster.entity.FindTaskEntity;
import com.drarivel.schomemaster.widget.ArrayItemAdapter;
import com.drarivel.schomemaster.widget.pulltorefresh.PullToRefreshBase;
import com.drarivel.schomemaster.widget.pulltorefresh.PullToRefreshListView;

import java.io.IOException;
import java.util.List;

public class NewTaskListActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, Response.ErrorListener,
		PullToRefreshBase.OnRefreshListener<ListView> {
	// 刷新列表
	PullToRefreshListView taskList;
	// 后退、筛选
	private ImageButton backButton, filterButton;
	// 任务列表
	List<FindTaskEntity> tasks;
	// 适配器
	ArrayItemAdapter<FindTaskEntity> taskAdapter;
	// 没有数据
	TextView noDataView;

	// 分页参数
	private int pageIndex = 1;
	/**
	 * Set by the list response; pull-up stops once pageIndex reaches it.
	 */
	int pageCount;

	/**
	 * Both conditions start empty and are replaced only when the filter screen returns RESULT_OK.
	 */
	private String whereCondition = "", orderCondition = "";

	/**
	 * Only one player exists at a time; playVoice releases any previous player before creating
	 * another.
	 */
	private MediaPlayer mediaPlayer;
	AnimationDrawable animation;
	// 播放状态：1 播放中，2 已停止
	int playState = 2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_task_list);

		bindViews();
		initAdapter();
		bindListeners();
	}

	private void bindViews() {
		backButton = (ImageButton) findViewById(R.id.back_btn);
		noDataView = (TextView) findViewById(R.id.no_data_tv);
		taskList = (PullToRefreshListView) findViewById(R.id.task_list);
		filterButton = (ImageButton) findViewById(R.id.filter_task_btn);
		noDataView.setOnClickListener(this);
	}

	private void initAdapter() {
		taskAdapter = new TaskListAdapter(this, this, null,
				R.layout.list_new_task);
		taskList.setAdapter(taskAdapter);
	}

	private void bindListeners() {
		backButton.setOnClickListener(this);
		taskList.setOnRefreshListener(this);
		taskList.setOnItemClickListener(this);
		filterButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.no_data_tv:
			System.out.println("haha");
			break;
		case R.id.filter_task_btn:
			Intent filterIntent = new Intent(this, TaskFilterActivity.class);
			stopVoice(null);
			// Voice playback is stopped before leaving. Request code 100 comes back in
			// onActivityResult, which reloads page one whether or not a filter was chosen.
			openActivityForResult(TaskFilterActivity.class, 100);
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled filter keeps the previous conditions but still reloads; data is read only
		// when the result is RESULT_OK.
		if (resultCode == RESULT_OK) {
			whereCondition = data.getStringExtra("WhereCondit");
			orderCondition = data.getStringExtra("OrderCondit");
		}
		loadTasks(true);
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		loadTasks(true);

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		loadTasks(false);
	}

	@Override
	public void onErrorResponse(VolleyError arg0) {
		System.out.println("网络连接错误");
		showToastRes(R.string.net_error);
		// This undoes the advance that loadTasks made for a failed next-page request; a failed
		// page-one request leaves pageIndex at 1.
		if (pageIndex > 1) {
			pageIndex--;
		}
		taskList.onRefreshComplete();
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// Position 0 is the list header, and positions past the end of tasks are ignored. The
		// detail screen receives TaskId as a string.
		if (arg2 == 0) {
			return;
		}
		if (arg2 > tasks.size()) {
			return;
		}
		Intent intent = new Intent(NewTaskListActivity.this,
				GetTaskDetail.class);
		intent.putExtra("TaskId", tasks.get(arg2 - 1).TaskId + "");
		stopVoice(null);
		startActivity(intent);
	}

	/**
	 * Plays the clip found at the server base URL joined with path, and animates voicePlay while
	 * it plays. Preparation runs asynchronously through the prepared listener, and the completion
	 * listener receives this activity and the image view. Any exception while setting the source
	 * sets playState to 2, so the animation is not started.
	 */
	public void playVoice(String path, final ImageView voicePlay) {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		// This is always true after the release above, so every call builds a new player.
		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
			try {
				mediaPlayer.setDataSource(AppConfig.SERVER_URL + path);
				// prepareAsync() returns at once; playback starts when the source is ready.
				mediaPlayer.setOnPreparedListener(new VoicePreparedListener());
				mediaPlayer.prepareAsync();
				mediaPlayer
						.setOnCompletionListener(new VoiceCompletionListener(
								NewTaskListActivity.this, voicePlay));
				playState = 1;

			} catch (IllegalArgumentException e) {

				e.printStackTrace();
				playState = 2;
			} catch (SecurityException e) {
				e.printStackTrace();
				playState = 2;
			} catch (IllegalStateException e) {
				e.printStackTrace();
				playState = 2;
			} catch (IOException e) {
				e.printStackTrace();
				playState = 2;
			} catch (Exception e) {
				playState = 2;
			}
		}

		// The drawable set on voicePlay must be an AnimationDrawable for this cast to succeed.
		if (playState == 1) {

			voicePlay.setImageResource(R.drawable.voice_play);
			animation = (AnimationDrawable) voicePlay.getDrawable();
			animation.start();
		}
	}

	/**
	 * Releases the player, stops the last animation and, if an image is given, resets it to the
	 * idle icon. Callers pass null when no row image needs resetting. playState becomes 2 in every
	 * case.
	 */
	public void stopVoice(ImageView imageView) {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		if (animation != null) {
			animation.stop();
		}
		if (imageView != null) {
			imageView.setImageResource(R.drawable.ic_record_left3);
		}
		playState = 2;
	}

	@Override
	protected void onResume() {
		// loadTasks runs before super.onResume on every resume, including the first start, and
		// that call is what loads page one.
		loadTasks(true);
		super.onResume();
	}

	/**
	 * 刷新
	 */
	private void loadTasks(boolean refresh) {
		// Every page sends both filter texts encoded, so later pages keep the chosen order.
		if (refresh) {
			pageIndex = 1;
			ServerApi.teacherFindTaskList(pageIndex,
					Uri.encode(whereCondition), Uri.encode(orderCondition),
					new TaskListResponseListener(this), this);
			// Pushes the current tasks to the adapter right after the request is sent, before the
			// reply arrives.
			taskAdapter.refreshItems(tasks);
		} else {
			if (pageIndex >= pageCount) {
				showToast("没有更多数据了~");
				taskList.onRefreshComplete();
			} else {
				// pageIndex advances before the request, and onErrorResponse steps it back on
				// failure, so the next pull-up asks for the same page again.
				pageIndex++;
				ServerApi.teacherFindTaskList(pageIndex,
						Uri.encode(whereCondition), Uri.encode(orderCondition),
						new TaskMoreResponseListener(this), this);
			}
		}
	}

	/**
	 * super.onDestroy runs before stopVoice, so the player and animation are released after the
	 * base teardown.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		stopVoice(null);
	}

}
