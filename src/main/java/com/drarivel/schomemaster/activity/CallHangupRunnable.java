/*
 * Plays the voice call activity's call sound and keeps the returned stream id in its soundStreamId
 * field.
 */
package com.drarivel.schomemaster.activity;

class CallHangupRunnable implements Runnable
{
  final VoiceCallActivity activity;

  CallHangupRunnable(VoiceCallActivity paramVoiceCallActivity)
  {
    this.activity = paramVoiceCallActivity;
  }

  @Override
  public void run()
  {
    this.activity.soundStreamId = this.activity.playCallSound();
  }
}
