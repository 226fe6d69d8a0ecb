/*
 * Media player completion callback. When a voice message finishes, it calls the task list
 * activity's stopVoice with the icon captured when this listener was created, the same call that
 * TaskVoiceClickListener uses to stop playback on a tap.
 */
package com.drarivel.schomemaster.activity;

import android.media.MediaPlayer;
import android.widget.ImageView;

class VoiceCompletionListener implements MediaPlayer.OnCompletionListener {

	final NewTaskListActivity activity;
	private final ImageView voiceIcon;
	
	VoiceCompletionListener(NewTaskListActivity activity, ImageView voiceIcon){
		this.activity = activity;
		this.voiceIcon = voiceIcon;
	}
	
	@Override
	public void onCompletion(MediaPlayer mp) {
		
		activity.stopVoice(voiceIcon);
		
	}

}
