/*
 * Runs one video call, outgoing or incoming as set by the "isComingCall" extra, with the peer from
 * "username". onCreate wires the buttons, registers CallStateListener2, and either dials with an
 * outgoing tone loaded or plays the default ringtone and waits. The buttons toggle mute and
 * speaker, hang up, refuse or answer. onCallEstablished starts a stats thread, and onDestroy
 * clears monitor and the shared isVideoCalling flag.
 */
package com.drarivel.schomemaster.activity;

import android.media.AudioManager;
import android.media.RingtoneManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMVideoCallHelper;
import com.easemob.exceptions.EMServiceNotReadyException;
import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.chat.CallSessionHolder;

/**
 * 视频通话页面
 */
public class VideoCallActivity extends CallActivity implements View.OnClickListener {
	private Button refuseButton, answerButton, hangupButton;
	private ImageView muteImageView;
	private View voiceControlLayout;
	private boolean muted;

	/** 是否显示通话参数 */
	volatile boolean monitor;
	/**
	 * monitor is volatile so a write on the main thread is seen by other threads, such as the one
	 * onCallEstablished starts.
	 */
	TextView monitorTextView;
	EMVideoCallHelper callHelper;
	int soundStreamId;
	TextView callStateTextView;
	ImageView speakerImageView;
	boolean speakerOn;
	Chronometer chronometer;
	View answerLayout;
	Handler handler = new Handler();
	boolean isAnswered;
	boolean endCallByMe;
	View rootLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A recreated call screen closes at once, because nothing here restores a call from the
		// bundle.
		if (savedInstanceState != null) {
			finish();
			return;
		}
		setContentView(R.layout.activity_video_call);
		CallSessionHolder.getInstance().isVideoCalling = true;
		// Shows the call over the lock screen, wakes the display and keeps it on.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
				| WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
		rootLayout = findViewById(R.id.root_layout);
		callStateTextView = (TextView) findViewById(R.id.tv_call_state);
		chronometer = (Chronometer) findViewById(R.id.chronometer);
		answerLayout = findViewById(R.id.ll_coming_call);
		voiceControlLayout = findViewById(R.id.ll_voice_control);
		refuseButton = (Button) findViewById(R.id.btn_refuse_call);
		answerButton = (Button) findViewById(R.id.btn_answer_call);
		hangupButton = (Button) findViewById(R.id.btn_hangup_call);
		muteImageView = (ImageView) findViewById(R.id.iv_mute);
		speakerImageView = (ImageView) findViewById(R.id.iv_handsfree);
		monitorTextView = (TextView) findViewById(R.id.tv_call_monitor);
		refuseButton.setOnClickListener(this);
		answerButton.setOnClickListener(this);
		hangupButton.setOnClickListener(this);
		muteImageView.setOnClickListener(this);
		speakerImageView.setOnClickListener(this);

		callHelper = EMVideoCallHelper.getInstance();
		callStateListener = new CallStateListener2(this);
		EMChatManager.getInstance().addCallStateChangeListener(callStateListener);
		username = getIntent().getStringExtra("username");
		isInComingCall = getIntent().getBooleanExtra("isComingCall", false);
		((TextView) findViewById(R.id.tv_nick)).setText(username);
		if (!isInComingCall) { // 拨打方
			// One stream on the ring channel; the sound loads in the background, and
			// VideoCallInitRunnable runs 300 ms later.
			soundPool = new SoundPool(1, AudioManager.STREAM_RING, 0);
			outgoingSoundId = soundPool.load(this, R.raw.outgoing, 1);
			answerLayout.setVisibility(View.INVISIBLE);
			hangupButton.setVisibility(View.VISIBLE);
			callStateTextView.setText(R.string.Are_connected_to_each_other);
			handler.postDelayed(new VideoCallInitRunnable(this), 300);
			try {
				EMChatManager.getInstance().makeVideoCall(username);
			} catch (EMServiceNotReadyException e) {
				showToastRes(R.string.Is_not_yet_connected_to_the_server);
			}
		} else { // 应答方
			voiceControlLayout.setVisibility(View.INVISIBLE);
			// Ringtone mode with the speaker on so the incoming ring is heard.
			audioManager.setMode(AudioManager.MODE_RINGTONE);
			audioManager.setSpeakerphoneOn(true);
			ringtone = RingtoneManager.getRingtone(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
			if (ringtone != null) // a device may have no ringtone
				ringtone.play();
		}
	}

	/** 通话建立后每1.5秒显示一次通话参数 */
	void onCallEstablished() {
		monitor = true;
		new Thread(new CallStatsRunnable(this)).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_mute: // 静音开关
			// The field holds the mute state, and the icon and microphone follow it: the first tap
			// mutes, the second restores.
			muted = !muted;
			muteImageView.setImageResource(muted ? R.drawable.icon_mute_on : R.drawable.icon_mute_normal);
			audioManager.setMicrophoneMute(muted);
			break;
		case R.id.iv_handsfree: // 免提开关
			if (speakerOn) {
				speakerImageView.setImageResource(R.drawable.icon_speaker_normal);
				closeSpeakerOn();
			} else {
				speakerImageView.setImageResource(R.drawable.icon_speaker_on);
				openSpeakerOn();
			}
			// Flipped after the branch, so the branch reads the old state.
			speakerOn = !speakerOn;
			break;
		case R.id.btn_hangup_call: // 挂断
			// Disabled at once so a second tap cannot end the call twice; endCallByMe records that
			// this side hung up.
			hangupButton.setEnabled(false);
			if (soundPool != null)
				soundPool.stop(soundStreamId);
			chronometer.stop();
			endCallByMe = true;
			callStateTextView.setText(R.string.hanging_up);
			EMChatManager.getInstance().endCall();
			break;
		case R.id.btn_refuse_call: // 拒绝
			refuseButton.setEnabled(false);
			if (ringtone != null)
				ringtone.stop();
			EMChatManager.getInstance().rejectCall();
			callingState = CallingState.REFUESD;
			break;
		case R.id.btn_answer_call: // 接听
			// Answering swaps the incoming controls for hang-up, mute and speaker controls, and
			// isAnswered records that the call was accepted.
			answerButton.setEnabled(false);
			if (ringtone != null)
				ringtone.stop();
			callStateTextView.setText("正在接听...");
			EMChatManager.getInstance().answerCall();
			isAnswered = true;
			answerLayout.setVisibility(View.INVISIBLE);
			hangupButton.setVisibility(View.VISIBLE);
			voiceControlLayout.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		EMChatManager.getInstance().endCall();
		// The chronometer's current text is kept as the duration before the record is saved.
		callDurationText = chronometer.getText().toString();
		saveCallRecord(1);
		finish();
	}

	@Override
	protected void onDestroy() {
		monitor = false;
		CallSessionHolder.getInstance().isVideoCalling = false;
		super.onDestroy();
	}
}
