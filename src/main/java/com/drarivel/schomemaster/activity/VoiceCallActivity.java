/*
 * Voice-call screen for both outgoing and incoming calls, driven by the chat SDK's call manager.
 * onCreate marks a voice call as active in CallSessionHolder, wires the buttons and registers a
 * call-state listener. It then either loads the outgoing tone and places the call, or plays the
 * ringtone and waits for answer or refusal. onClick handles mute, speaker, hang-up, refuse and
 * answer, and onDestroy clears the active flag. Audio fields such as audioManager, soundPool and
 * ringtone come from CallActivity.
 */
package com.drarivel.schomemaster.activity;

import android.media.AudioManager;
import android.media.RingtoneManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.exceptions.EMServiceNotReadyException;
import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.chat.CallSessionHolder;

import java.util.UUID;

/**
 * 语音通话页面
 * 
 */
public class VoiceCallActivity extends CallActivity implements View.OnClickListener {
	private LinearLayout comingCallLayout, voiceControlLayout;
	private Button refuseButton, answerButton, hangupButton;
	private ImageView muteIcon, handsfreeIcon;
	private TextView durationText;

	/** 是否为静音状态 */
	private boolean muted;
	/** 是否免提 */
	boolean handsfree;
	/** 计时器 */
	Chronometer chronometer;
	/** 显示通话状态 */
	TextView stateView;
	private TextView nickView;
	/** 是否挂机 */
	boolean hungUp = false;
	/** 通话状态文字 **/
	String statusMessage;
	/**
	 * This Handler is created while the activity is constructed on the main thread, so it posts
	 * delayed work to that thread.
	 */
	Handler handler = new Handler();
	/** 音频播放 **/
	int soundStreamId;

	/** 是否通话应答 **/
	boolean answered;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A non-null saved state means the activity is being recreated; the call screen then
		// closes instead of rebuilding itself.
		if (savedInstanceState != null) {
			finish();
		} else {
			setContentView(R.layout.activity_voice_call);
			CallSessionHolder.getInstance().isVoiceCalling = true;
			comingCallLayout = (LinearLayout) findViewById(R.id.ll_coming_call);
			refuseButton = (Button) findViewById(R.id.btn_refuse_call);
			answerButton = (Button) findViewById(R.id.btn_answer_call);
			hangupButton = (Button) findViewById(R.id.btn_hangup_call);
			muteIcon = (ImageView) findViewById(R.id.iv_mute);
			handsfreeIcon = (ImageView) findViewById(R.id.iv_handsfree);
			stateView = (TextView) findViewById(R.id.tv_call_state);
			nickView = (TextView) findViewById(R.id.tv_nick);
			durationText = (TextView) findViewById(R.id.tv_calling_duration);
			chronometer = (Chronometer) findViewById(R.id.chronometer);
			voiceControlLayout = (LinearLayout) findViewById(R.id.ll_voice_control);
			refuseButton.setOnClickListener(this);
			answerButton.setOnClickListener(this);
			hangupButton.setOnClickListener(this);
			muteIcon.setOnClickListener(this);
			handsfreeIcon.setOnClickListener(this);

			// These window flags let the call screen appear over the lock screen, dismiss the
			// keyguard, wake the display and keep it on.
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
							| WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
							| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
							| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
			// The call-state listener is added before makeVoiceCall runs below.
			registerCallStateListener();
			// A new random UUID identifies this call attempt.
			callId = UUID.randomUUID().toString();
			username = getIntent().getStringExtra("username");
			
			isInComingCall = getIntent().getBooleanExtra("isComingCall", false);
			nickView.setText(username);
			// 拨打方
			if (!isInComingCall) {
				// Outgoing side: a SoundPool with one stream on the ring stream loads the outgoing
				// tone, the incoming-call controls are hidden and the hang-up button is shown.
				soundPool = new SoundPool(1, AudioManager.STREAM_RING, 0);
				outgoingSoundId = soundPool.load(this, R.raw.outgoing, 1);
				comingCallLayout.setVisibility(View.INVISIBLE);
				hangupButton.setVisibility(View.VISIBLE);
				statusMessage = getResources().getString(R.string.Are_connected_to_each_other);
				stateView.setText(statusMessage);
				// CallHangupRunnable is posted to run after 300 ms.
				handler.postDelayed(new CallHangupRunnable(this), 300);

				try {
					EMChatManager.getInstance().makeVoiceCall(username);
				} catch (EMServiceNotReadyException e) {
					e.printStackTrace();
					// If the SDK service is not ready, the not-connected message is handed to
					// CallFailureRunnable.
					String errorMessage = getResources().getString(R.string.Is_not_yet_connected_to_the_server);
					runOnUiThread(new CallFailureRunnable(this, errorMessage));
				}

			} else { // 应答方
				// Incoming side: the call controls stay hidden until the call is answered, and the
				// default ringtone plays through the speaker in ringtone mode.
				voiceControlLayout.setVisibility(View.INVISIBLE);
				Uri ringUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
				audioManager.setMode(AudioManager.MODE_RINGTONE);
				audioManager.setSpeakerphoneOn(true);
				ringtone = RingtoneManager.getRingtone(this, ringUri);
				if (ringtone != null) // a device may have no ringtone
					ringtone.play();
			}
		}
	}

	/**
	 * Keeps the listener in callStateListener before adding it to the SDK, so the same instance
	 * stays reachable from the class.
	 */
	void registerCallStateListener() {
		callStateListener = new CallStateListener(this);
		EMChatManager.getInstance().addCallStateChangeListener(callStateListener);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_mute: // 静音开关
			// Each toggle changes the icon, the audio setting and the flag together, so the three
			// stay in step.
			if (muted) {
				// 变为非静音
				muteIcon.setImageResource(R.drawable.icon_mute_normal);
				audioManager.setMicrophoneMute(false);
				muted = false;
			} else {
				// 变为静音
				muteIcon.setImageResource(R.drawable.icon_mute_on);
				audioManager.setMicrophoneMute(true);
				muted = true;
			}
			break;
		case R.id.iv_handsfree: // 免提开关
			if (handsfree) {
				// 变为非免提
				handsfreeIcon.setImageResource(R.drawable.icon_speaker_normal);
				closeSpeakerOn();
				handsfree = false;
			} else {
				// 变为免提
				handsfreeIcon.setImageResource(R.drawable.icon_speaker_on);
				openSpeakerOn();
				handsfree = true;
			}
			break;
		case R.id.btn_hangup_call: // 挂断按钮
			// The button is disabled at once, so a second tap cannot send another end-call
			// request.
			hangupButton.setEnabled(false);
			if (soundPool != null)
				soundPool.stop(soundStreamId);
			// The tone and the timer are stopped and hungUp is set before the call is ended.
			chronometer.stop();
			hungUp = true;
			stateView.setText(getResources().getString(R.string.hanging_up));

			try {
				EMChatManager.getInstance().endCall();
			} catch (Exception e) {
				// If ending the call throws, a record is saved with 0 and the screen closes here;
				// otherwise this method does nothing more.
				e.printStackTrace();
				saveCallRecord(0);
				finish();
			}
			break;
		case R.id.btn_refuse_call: // 拒绝按钮
			refuseButton.setEnabled(false);
			if (ringtone != null)
				ringtone.stop();
			try {
				EMChatManager.getInstance().rejectCall();
			} catch (Exception e1) {
				e1.printStackTrace();
				saveCallRecord(0);
				finish();
			}
			// callingState is set to REFUESD after the reject attempt, even when that attempt
			// failed.
			callingState = CallingState.REFUESD;

			break;
		case R.id.btn_answer_call: // 应答按钮
			answerButton.setEnabled(false);
			if (ringtone != null)
				ringtone.stop();
			// answerCall runs only for an incoming call; the layout switch below happens in either
			// case.
			if (isInComingCall) {
				try {
					stateView.setText("正在接听...");
					EMChatManager.getInstance().answerCall();
					answered = true;
				} catch (Exception e) {
					e.printStackTrace();
					saveCallRecord(0);
					finish();
					// After a failure the method returns, so the in-call layout is not shown on a
					// closing screen.
					return;
				}
			}
			comingCallLayout.setVisibility(View.INVISIBLE);
			hangupButton.setVisibility(View.VISIBLE);
			voiceControlLayout.setVisibility(View.VISIBLE);
			// Turns the speaker off, since the ringing setup in onCreate switched it on.
			closeSpeakerOn();

			break;

		default:
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears the active-call flag that onCreate sets.
		CallSessionHolder.getInstance().isVoiceCalling = false;

	}
	@Override
	public void onBackPressed() {
		EMChatManager.getInstance().endCall();
		// The chronometer text is copied into callDurationText before saveCallRecord is called
		// with 0.
		callDurationText = chronometer.getText().toString();
		saveCallRecord(0);
		finish();
	}
}
