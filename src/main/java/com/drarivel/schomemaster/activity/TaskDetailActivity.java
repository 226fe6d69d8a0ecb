/*
 * Shows one task's subject, score, reward and voice-clip length, read from the TaskEntity in the
 * "KEY_TASK_ENTITY" extra. It can also play that clip and cancel the task. The voice row toggles
 * on playState: playVoice builds a new MediaPlayer that streams from the server and starts the
 * icon animation, and stopVoice releases the player and resets the icon. onDestroy also calls
 * stopVoice. Cancel asks for confirmation after a network check, and cancelTask sends the request,
 * answered by TaskCancelResponseListener.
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
import com.drarivel.schomemaster.api.ServerApi;
import com.drarivel.schomemaster.chat.LogUtils;
import com.drarivel.schomemaster.entity.TaskEntity;
import com.drarivel.schomemaster.widget.CustomAlertDialog;

import java.io.IOException;

public class TaskDetailActivity extends BaseActivity implements Response.ErrorListener {
	// 取消按钮
	private TextView cancelTaskTv;
	private TextView courseTv;// 学科
	private TextView averageTv;
	private TextView rewardTv;
	AnimationDrawable voiceAnimation;
	TaskEntity task;
	private LinearLayout playVoiceLl;
	private ImageView voiceIv;
	private TextView voiceLengthTv;
	private MediaPlayer mediaPlayer;

	private final static int STATE_PLAYING = 1;
	private final static int STATE_STOPED = 2;
	/**
	 * onClick uses this value alone to choose between play and stop, and it starts as stopped.
	 */
	private int playState = STATE_STOPED;
	private ImageButton goBackBtn;

	private RelativeLayout titleBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_task_detail);
		initViews();
		showTaskInfo();
	}

	private void showTaskInfo() {
		// The entity must be in the intent. This runs after initViews, so the text views are
		// already bound.
		task = (TaskEntity) getIntent().getSerializableExtra(
				"KEY_TASK_ENTITY");
		courseTv.setText(task.getSubject());
		averageTv.setText(task.getCurScore());
		// Concatenating "" turns the value into a String, so the String overload of setText is
		// used.
		rewardTv.setText(task.getTaskReward() + "");
		// A double quote is appended to the length, so 12 shows as 12".
		voiceLengthTv.setText(task.getTaskVoiceLength() + "\"");
	}

	private void initViews() {
		titleBar = (RelativeLayout) findViewById(R.id.title_bar_rl);
		goBackBtn = (ImageButton) findViewById(R.id.go_back_imgBtn);
		cancelTaskTv = (TextView) findViewById(R.id.cancel_task_tv);
		courseTv = (TextView) findViewById(R.id.course_tv);
		averageTv = (TextView) findViewById(R.id.average_tv);
		rewardTv = (TextView) findViewById(R.id.reward_tv);
		playVoiceLl = (LinearLayout) findViewById(R.id.play_voice_ll);
		voiceIv = (ImageView) findViewById(R.id.voice_iv);
		voiceLengthTv = (TextView) findViewById(R.id.voice_length_tv);
		goBackBtn.setOnClickListener(this);
		playVoiceLl.setOnClickListener(this);
		cancelTaskTv.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.go_back_imgBtn:
			finish();
			break;
		case R.id.play_voice_ll:
			if (playState == STATE_STOPED) {
				playVoice();
			} else {
				stopVoice();
			}
			break;
		case R.id.cancel_task_tv:
			if (checkNetwork()) {
				CustomAlertDialog alertDialog = new CustomAlertDialog(this, 1);
				alertDialog.setMessage(getString(R.string.cancel_task_alert));
				alertDialog.setCancelButton(getString(R.string.think_again),
						new TaskDetailCancelListener(this));
				alertDialog.setConfirmButton(getString(R.string.ok),
						new TaskDetailConfirmListener(this));
				alertDialog.show();
			}
			break;
		default:
			break;
		}
	}

	public void playVoice() {
		// Any previous player is released first, so the null check below always builds a fresh
		// one.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
			try {
				// The clip path is appended to the server base URL.
				mediaPlayer.setDataSource(AppConfig.SERVER_URL
						+ task.getTaskVoice());
				// prepareAsync() buffers the remote clip off the UI thread; playback starts once prepared.
				mediaPlayer.setOnPreparedListener(new VoicePreparedListener());
				mediaPlayer.prepareAsync();
				// The listener is set before playback starts; on completion the player is released and the
				// icon reset.
				mediaPlayer
						.setOnCompletionListener(new TaskDetailCompletionListener(this));
				// The state is set as soon as preparation is requested, not when sound actually
				// starts. Any exception during setup falls back to stopped, which skips the icon
				// animation below.
				playState = STATE_PLAYING;
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
				playState = STATE_STOPED;
			} catch (SecurityException e) {
				e.printStackTrace();
				playState = STATE_STOPED;
			} catch (IllegalStateException e) {
				e.printStackTrace();
				playState = STATE_STOPED;
			} catch (IOException e) {
				e.printStackTrace();
				playState = STATE_STOPED;
			} catch (Exception e) {
				playState = STATE_STOPED;
			}
		}

		if (playState == STATE_PLAYING) {
			voiceIv.setImageResource(R.drawable.voice_play);
			// The cast assumes voice_play is an animation drawable, and it must come after
			// setImageResource so getDrawable returns that resource.
			voiceAnimation = (AnimationDrawable) voiceIv.getDrawable();
			voiceAnimation.start();
		}
	}

	public void stopVoice() {
		// This also works when nothing is playing: the null checks skip the release and the
		// animation stop, and the icon and state still reset.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		if (voiceAnimation != null)
			voiceAnimation.stop();
		voiceIv.setImageResource(R.drawable.ic_record_left3);
		playState = STATE_STOPED;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releasing here stops the clip and frees the player when the screen is destroyed.
		stopVoice();
	}

	final void cancelTask() {
		// The task code comes from the entity read in showTaskInfo. Failures go to
		// onErrorResponse.
		ServerApi.teacherCancelTask(task.getTaskCode(), new TaskCancelResponseListener(this), this);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onErrorResponse(VolleyError volleyError) {
		// Failures are only logged, so the user sees no message.
		LogUtils.d(volleyError);
	}
}
