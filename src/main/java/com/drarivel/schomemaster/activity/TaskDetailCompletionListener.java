/*
 * MediaPlayer completion callback that calls the task-detail screen's stopVoice once playback
 * reaches the end.
 */
package com.drarivel.schomemaster.activity;

import android.media.MediaPlayer;

class TaskDetailCompletionListener implements MediaPlayer.OnCompletionListener {
	final TaskDetailActivity activity;
	
	TaskDetailCompletionListener(TaskDetailActivity paramTaskDetailActivity) {
		activity = paramTaskDetailActivity;
	}
	
	public void onCompletion(MediaPlayer paramMediaPlayer) {
		activity.stopVoice();
	}
}
