/*
 * MediaPlayer completion callback that calls GetTaskDetail.stopVoice when the voice clip finishes
 * playing.
 */
package com.drarivel.schomemaster.activity;

import android.media.MediaPlayer;

/**
 * 播放完成监听
 */
class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
	final GetTaskDetail activity;

	PlaybackCompletionListener(final GetTaskDetail activity) {
		this.activity = activity;
	}
	@Override
	public void onCompletion(MediaPlayer mp) {
		activity.stopVoice();
	}
}
