/*
 * When a voice clip finishes playing, calls the post task activity's stopVoice.
 */
package com.drarivel.schomemaster.activity;

import android.media.MediaPlayer;

class PostTaskMediaCompletionListener implements MediaPlayer.OnCompletionListener {

	final PostTaskActivity owner;

	PostTaskMediaCompletionListener(PostTaskActivity posttaskactivity) {
		owner = posttaskactivity;
	}

	public void onCompletion(MediaPlayer mediaplayer) {
		owner.stopVoice();
	}
}
