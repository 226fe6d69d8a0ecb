/*
 * Passes the end of media playback to the order detail activity's stopVoice.
 */
package com.drarivel.schomemaster.activity;

import android.media.MediaPlayer;

class MediaCompletionListener implements MediaPlayer.OnCompletionListener {

	final OrderDetailActivity owner;

	MediaCompletionListener(OrderDetailActivity orderdetailactivity) {
		owner = orderdetailactivity;
	}

	public void onCompletion(MediaPlayer mediaplayer) {
		owner.stopVoice();
	}
}
