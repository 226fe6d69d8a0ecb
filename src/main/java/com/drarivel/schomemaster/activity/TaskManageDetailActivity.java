/*
 * Shows one task's detail, plays its voice note and lets the teacher cancel the task. onCreate
 * binds the views, reads the task id from the intent and requests the detail, with this activity
 * as the error listener. playVoice and stopVoice share mediaPlayer, playState and voiceAnimation.
 * Play builds a fresh player on each call, while stop releases the player and resets the icon.
 * onDestroy calls stopVoice, so no player outlives the screen. Cancelling goes through a confirm
 * dialog before the server is asked.
 */
package com.drarivel.schomemaster.activity;

import com.drarivel.schomemaster.config.AppConfig;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.chat.LogUtils;
import com.drarivel.schomemaster.api.ServerApi;
import com.drarivel.schomemaster.entity.TaskDetailInfoEntity;
import com.drarivel.schomemaster.widget.CustomAlertDialog;

import java.io.IOException;

public class TaskManageDetailActivity extends BaseActivity implements
		Response.ErrorListener {

	private RelativeLayout titleBar;
	private ImageButton backButton;
	TextView cancelTaskTv;
	TextView courseTv;

	private LinearLayout playVoiceLayout;

	AnimationDrawable voiceAnimation;

	private ImageView voiceIv;
	TextView voiceLengthTv;
	TextView parentNameTv;
	TextView courseHourTv;
	TextView unitPriceTv;
	TextView totalPriceTv;
	TextView taskTotalMoneyTv;
	private int taskId;
	TaskDetailInfoEntity taskEntity;
	TextView averageTv;
	TextView rewardTv;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_task_manage_detail);

		initViews();
		readTaskId();
		loadDetail();
	}

	/**
	 * Without network no request is sent. The id goes as text, and is -1 when the intent had none.
	 */
	private void loadDetail() {
		if (checkNetwork()) {
			ServerApi.getMyTaskDetail(String.valueOf(taskId),
					new TaskDetailResponseListener3(this), this);
		}

	}

	private void readTaskId() {
		// -1 marks a missing KEY_TASK_ID extra.
		taskId = getIntent().getIntExtra("KEY_TASK_ID", -1);

	}

	private void initViews() {

		titleBar = (RelativeLayout) findViewById(R.id.title_bar_rl);
		backButton = (ImageButton) findViewById(R.id.go_back_imgBtn);
		cancelTaskTv = (TextView) findViewById(R.id.cancel_task_tv);

		courseTv = (TextView) findViewById(R.id.course_tv);
		averageTv = (TextView) findViewById(R.id.average_tv);
		rewardTv = (TextView) findViewById(R.id.reward_tv);

		playVoiceLayout = (LinearLayout) findViewById(R.id.play_voice_ll);
		voiceIv = (ImageView) findViewById(R.id.voice_iv);
		voiceLengthTv = (TextView) findViewById(R.id.voice_length_tv);

		parentNameTv = (TextView) findViewById(R.id.parent_name_tv);
		courseTv = (TextView) findViewById(R.id.course_tv);
		unitPriceTv = (TextView) findViewById(R.id.unit_price_tv);
		totalPriceTv = (TextView) findViewById(R.id.total_price_tv);
		taskTotalMoneyTv = (TextView) findViewById(R.id.task_total_money_tv);
		courseHourTv = (TextView) findViewById(R.id.course_hour_tv);
		backButton.setOnClickListener(this);
		playVoiceLayout.setOnClickListener(this);
		cancelTaskTv.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.go_back_imgBtn:
			finish();
			break;
		case R.id.play_voice_ll:
			// The voice row toggles: in the stopped state (2) a tap starts playback, and in any
			// other state it stops playback.
			if (playState == 2) {
				playVoice();
			} else {
				stopVoice();
			}
			break;
		case R.id.cancel_task_tv:
			if (checkNetwork()) {
				// The dialog is offered only when there is network; both buttons get listeners
				// that hold this activity.
				CustomAlertDialog dialog = new CustomAlertDialog(this, 1);
				dialog.setMessage(getString(R.string.cancel_task_alert));
				dialog.setCancelButton(getString(R.string.return_now),
						new DismissDialogListener(this));
				dialog.setConfirmButton(getString(R.string.ok),
						new DismissAndRefreshListener(this));
				dialog.show();
			}
			break;
		default:
			break;
		}

	}

	public void playVoice() {
		// Any earlier player is released first, so each start uses a new MediaPlayer and two notes
		// never overlap.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
			try {
				mediaPlayer.setDataSource(AppConfig.SERVER_URL
						+ taskEntity.VoiceUrl);

				// prepareAsync() fetches the remote file off the UI thread; playback starts once
				// prepared.
				mediaPlayer.setOnPreparedListener(new VoicePreparedListener());
				mediaPlayer.prepareAsync();
				mediaPlayer
						.setOnCompletionListener(new PlaybackCompletionListener2(
								this));
				// playState becomes 1 as soon as preparation is queued, before any sound plays;
				// every catch block sets it back to 2. If taskEntity is still null, reading
				// VoiceUrl throws, the last catch sets 2, and the player is released below.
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
			// A player that failed to set up is released and cleared, so the field never keeps a
			// half-built instance.
			if (playState != 1) {
				mediaPlayer.release();
				mediaPlayer = null;
			}
		}
		// The animated icon starts only when setup succeeded; stopVoice swaps it back to the still
		// icon.
		if (playState == 1) {
			voiceIv.setImageResource(R.drawable.voice_play);
			voiceAnimation = (AnimationDrawable) voiceIv.getDrawable();
			voiceAnimation.start();
		}
	}

	/**
	 * Works with nothing playing: the null checks skip the release and the animation stop, and the
	 * state still ends at 2.
	 */
	public void stopVoice() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		if (voiceAnimation != null) {
			voiceAnimation.stop();
		}
		voiceIv.setImageResource(R.drawable.ic_record_left3);
		playState = 2;
	}

	private MediaPlayer mediaPlayer;

	// 1: playing, 2: stopped
	private int playState = 2;

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the player and stops the animation when the screen goes away.
		stopVoice();
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// Failures of both the detail and the cancel requests are only logged, and the screen
		// keeps what it shows.
		LogUtils.d(error);

	}

	/**
	 * Called after the user confirms the cancel dialog; does nothing until taskEntity is loaded,
	 * as it reads its TaskCode.
	 */
	final void cancelTask() {
		if (taskEntity == null) {
			return;
		}
		ServerApi.teacherCancelTask(taskEntity.TaskCode,
				new TaskDeleteResponseListener(this), this);
	}

}
