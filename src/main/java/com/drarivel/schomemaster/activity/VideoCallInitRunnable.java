/*
 * Plays the video call activity's call sound on start; the stored stream id is the one
 * CallAcceptedRunnable later passes to soundPool.stop.
 */
package com.drarivel.schomemaster.activity;

class VideoCallInitRunnable
  implements Runnable
{
  final VideoCallActivity activity;

  VideoCallInitRunnable(VideoCallActivity paramVideoCallActivity)
  {
    this.activity = paramVideoCallActivity;
  }

  @Override
  public void run()
  {
	  //播放提示音并记下音频流id
    this.activity.soundStreamId = this.activity.playCallSound();
  }
}
