/*
 * Stops voice playback on the task detail screen as soon as the media player reports that it has
 * reached the end.
 */
package com.drarivel.schomemaster.activity;

import android.media.MediaPlayer;

class PlaybackCompletionListener2
		implements MediaPlayer.OnCompletionListener {
	final TaskManageDetailActivity activity;

	PlaybackCompletionListener2(TaskManageDetailActivity activity) {
		this.activity = activity;
	}

	public void onCompletion(MediaPlayer mp) {
		activity.stopVoice();
	}
}
