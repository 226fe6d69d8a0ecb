/*
 * MediaPlayer completion callback that calls the rob-task screen's stopVoice once a clip has
 * played to its end.
 */
package com.drarivel.schomemaster.activity;

import android.media.MediaPlayer;

class RobTaskCompletionListener implements MediaPlayer.OnCompletionListener {
	final RobTaskActivity activity;
	
	RobTaskCompletionListener(RobTaskActivity paramRobTaskActivity) {
		activity = paramRobTaskActivity;
	}
	
	public void onCompletion(MediaPlayer paramMediaPlayer) {
		activity.stopVoice();
	}
}
