/*
 * Starts playback as soon as an asynchronous prepare finishes, so callers need no separate start
 * call.
 */
package com.drarivel.schomemaster.activity;

import android.media.MediaPlayer;

/**
 * Starts a task's voice once the player has buffered it.
 */
class VoicePreparedListener implements MediaPlayer.OnPreparedListener {
	@Override
	public void onPrepared(MediaPlayer mp) {
		mp.start();
	}
}
