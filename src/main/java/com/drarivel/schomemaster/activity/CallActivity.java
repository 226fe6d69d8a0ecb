/*
 * Shared base for the voice and video call screens: it holds the peer, the call direction and the
 * final state, drives the audio mode and speakerphone, and on the way out releases the sound pool,
 * ringtone and call listener. Subclasses set callingState and callDurationText as the call goes,
 * then call saveCallRecord to leave one text message in the peer's conversation describing the
 * outcome. onDestroy puts audio back to normal mode and unmutes the microphone whatever happened
 * during the call.
 */
package com.drarivel.schomemaster.activity;

import android.content.Context;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.SoundPool;
import android.os.Bundle;

import com.easemob.chat.EMCallStateChangeListener;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.drarivel.schomemaster.R;

/**
 * 通话页面的基类：音频、铃声、通话状态与通话记录
 */
public abstract class CallActivity extends BaseActivity {
	/** 通话结束时的状态 */
	enum CallingState {
		CANCED, NORMAL, REFUESD, BEREFUESD, UNANSWERED, OFFLINE, NORESPONSE, BUSY
	}

	String callId;
	String username;
	boolean isInComingCall;
	SoundPool soundPool;
	int outgoingSoundId;
	AudioManager audioManager;
	Ringtone ringtone;
	EMCallStateChangeListener callStateListener;
	/**
	 * Starts as CANCED, so a call that ends before any other state is set is recorded as
	 * cancelled.
	 */
	CallingState callingState = CallingState.CANCED;
	/** 通话时长文字 */
	String callDurationText;
	/** The record is written once, whichever exit comes first */
	private boolean recordSaved;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	}

	@Override
	protected void onDestroy() {
		if (soundPool != null)
			soundPool.release();
		if (ringtone != null && ringtone.isPlaying())
			ringtone.stop();
		audioManager.setMode(AudioManager.MODE_NORMAL);
		audioManager.setMicrophoneMute(false);
		if (callStateListener != null)
			EMChatManager.getInstance().removeCallStateChangeListener(callStateListener);
		super.onDestroy();
	}

	/** 播放拨号音，返回音频流id */
	int playCallSound() {
		if (!audioManager.isSpeakerphoneOn())
			audioManager.setSpeakerphoneOn(true);
		audioManager.setMode(AudioManager.MODE_RINGTONE);
		// Volume 0.3 on both sides, priority 1, loop -1 so it repeats until stopped, rate 1;
		// soundPool and outgoingSoundId must already be set, and the returned stream id is what
		// stops it.
		return soundPool.play(outgoingSoundId, 0.3f, 0.3f, 1, -1, 1);
	}

	/** 打开扬声器 */
	void openSpeakerOn() {
		if (!audioManager.isSpeakerphoneOn())
			audioManager.setSpeakerphoneOn(true);
		audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
	}

	/** 关闭扬声器 */
	void closeSpeakerOn() {
		if (audioManager.isSpeakerphoneOn())
			audioManager.setSpeakerphoneOn(false);
		audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
	}

	/**
	 * 保存通话记录：会话中的一条文字消息
	 * 
	 * @param type 0 语音，1 视频
	 */
	void saveCallRecord(int type) {
		// The first exit path to call this wins; a null username records nothing and leaves the
		// flag unset, so a later call can still record.
		if (recordSaved || username == null)
			return;
		recordSaved = true;
		String text;
		// CANCED falls to the default "cancelled" text; e.g. NORMAL with callDurationText "00:35"
		// gives the duration label followed by "00:35".
		switch (callingState) {
		case NORMAL:
			text = getString(R.string.call_duration) + callDurationText;
			break;
		case REFUESD:
			text = getString(R.string.Refused);
			break;
		case BEREFUESD:
			text = getString(R.string.The_other_party_refused_to_accept);
			break;
		case OFFLINE:
			text = getString(R.string.The_other_party_is_not_online);
			break;
		case BUSY:
			text = getString(R.string.The_other_is_on_the_phone_please);
			break;
		case NORESPONSE:
			text = getString(R.string.The_other_party_did_not_answer);
			break;
		case UNANSWERED:
			text = getString(R.string.did_not_answer);
			break;
		default:
			text = getString(R.string.Has_been_cancelled);
			break;
		}
		EMMessage message;
		if (isInComingCall) { // 来电的记录是对方发来的消息
			message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
			message.setFrom(username);
		} else {
			message = EMMessage.createSendMessage(EMMessage.Type.TXT);
			// Outgoing records name the peer as receiver, so either way the message lands in the
			// conversation keyed by username.
			message.setReceipt(username);
		}
		message.addBody(new TextMessageBody(text));
		// Any type other than 0 is marked as a video call.
		message.setAttribute(type == 0 ? "is_voice_call" : "is_video_call", true);
		// Only added to the stored conversation; no send call is made.
		EMChatManager.getInstance().getConversation(username).addMessage(message);
	}
}
