/*
 * Loads one task by the "TaskId" extra, lets the teacher hear the parent's voice note, and moves
 * on to grab the task. taskDetail stays null until TaskDetailResponseListener sets it, so playing
 * and grabbing do nothing before the reply. mediaPlayer doubles as the playing flag: non-null
 * means a voice is loading or playing, so one tap target toggles play and stop, and stopVoice is
 * called on grab, on setup failure and on destroy to release it.
 */
package com.drarivel.schomemaster.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.api.ServerApi;
import com.drarivel.schomemaster.config.AppConfig;
import com.drarivel.schomemaster.entity.TaskDetailInfoEntity;
import com.drarivel.schomemaster.widget.CustomAlertDialog;

/**
 * 任务详情：老师查看一个任务，听家长的语音，然后抢任务
 */
public class GetTaskDetail extends BaseActivity implements Response.ErrorListener {

	/** Set by TaskDetailResponseListener once the detail arrives. */
	TaskDetailInfoEntity taskDetail;
	TextView parentNameTextView, subjectTextView, averageTextView, rewardTextView,
			voiceLengthTextView;
	private ImageView voiceImage;
	private MediaPlayer mediaPlayer;
	private AnimationDrawable voiceAnimation;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_get_task_detail);

		parentNameTextView = (TextView) findViewById(R.id.parent_name_tv);
		subjectTextView = (TextView) findViewById(R.id.course_tv);
		averageTextView = (TextView) findViewById(R.id.average_tv);
		rewardTextView = (TextView) findViewById(R.id.reward_tv);
		voiceLengthTextView = (TextView) findViewById(R.id.voice_length_tv);
		voiceImage = (ImageView) findViewById(R.id.voice_iv);
		findViewById(R.id.go_back_imgBtn).setOnClickListener(this);
		findViewById(R.id.play_voice_ll).setOnClickListener(this);
		findViewById(R.id.rob_task_btn).setOnClickListener(this);

		// No progress is shown and no network check is made; a failure only toasts in
		// onErrorResponse.
		ServerApi.teacherFindTaskDetail(getIntent().getStringExtra("TaskId"),
				new TaskDetailResponseListener(this), this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.go_back_imgBtn:
			finish();
			break;
		case R.id.play_voice_ll:
			if (mediaPlayer == null) {
				playVoice();
			} else {
				stopVoice();
			}
			break;
		case R.id.rob_task_btn:
			robTask();
			break;
		default:
			break;
		}
	}

	/**
	 * A teacher with a course of the task's subject grabs it on the next screen; one without is
	 * offered to add a course first.
	 */
	private void robTask() {
		if (taskDetail == null) {
			return;
		}
		// A null TeacherSubject means the teacher has no course of this subject, so the dialog
		// offers AddCourseClickListener instead.
		if (taskDetail.TeacherSubject == null) {
			CustomAlertDialog dialog = new CustomAlertDialog(this, 1);
			dialog.setMessage("您还没有该科目的课程，请先添加课程");
			dialog.setConfirmButton(getString(R.string.ok), new AddCourseClickListener(this));
			dialog.show();
			return;
		}
		// Playback stops before leaving, so the voice does not go on behind the next screen.
		stopVoice();
		Intent intent = new Intent(this, RobTaskActivity.class);
		intent.putExtra("TaskDetail", taskDetail);
		startActivity(intent);
	}

	void playVoice() {
		if (taskDetail == null) {
			return;
		}
		mediaPlayer = new MediaPlayer();
		try {
			// The address is the configured server URL with the task's voice path appended.
			mediaPlayer.setDataSource(AppConfig.SERVER_URL + taskDetail.VoiceUrl);
			mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
			mediaPlayer.setOnPreparedListener(new VoicePreparedListener());
			// Prepared asynchronously so loading does not block the UI thread; nothing here calls
			// start, so playback rests on VoicePreparedListener once preparation ends.
			mediaPlayer.prepareAsync();
		} catch (Exception e) {
			e.printStackTrace();
			stopVoice();
			return;
		}
		voiceImage.setImageResource(R.drawable.voice_play);
		// The voice_play drawable must be an AnimationDrawable, or this cast throws.
		voiceAnimation = (AnimationDrawable) voiceImage.getDrawable();
		voiceAnimation.start();
	}

	void stopVoice() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		if (voiceAnimation != null) {
			voiceAnimation.stop();
		}
		// Reset to the still icon even when nothing was playing.
		voiceImage.setImageResource(R.drawable.ic_record_left3);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		showToastRes(R.string.net_error);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Called after super.onDestroy, it still releases a player left running when the screen
		// closes mid-playback.
		stopVoice();
	}
}
