/*
 * Runs on the UI thread once a video call is accepted. It silences the ring sound and switches
 * audio to the speaker. It then shows whether the SDK reports a direct or a relayed call, starts
 * the call timer from zero, hides the answer buttons, marks the call NORMAL and finally calls
 * onCallEstablished.
 */
package com.drarivel.schomemaster.activity;

import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.drarivel.schomemaster.R;

class CallAcceptedRunnable implements Runnable
{
  final CallStateListener2 parent;

  CallAcceptedRunnable(CallStateListener2 paramCallStateListener2)
  {
    this.parent = paramCallStateListener2;
  }

  @Override
  public void run()
  {
    // Any exception from stopping the ring stream is swallowed, so the switch to the in-call
    // screen still happens.
    try
    {
      if (this.parent.activity.soundPool != null)
        this.parent.activity.soundPool.stop(this.parent.activity.soundStreamId);
    }
    catch (Exception localException)
    {
    }
    this.parent.activity.openSpeakerOn();
    ((TextView)this.parent.activity.findViewById(R.id.tv_is_p2p)).setText(EMChatManager.getInstance().isDirectCall() ? R.string.direct_call : R.string.relay_call);
    this.parent.activity.speakerImageView.setImageResource(R.drawable.icon_speaker_on);
    this.parent.activity.speakerOn = true;
    this.parent.activity.chronometer.setVisibility(View.VISIBLE);
    // The base is the current elapsed time, so the timer reads 00:00 at acceptance;
    // CallDisconnectedRunnable later reads this text as the call duration.
    this.parent.activity.chronometer.setBase(SystemClock.elapsedRealtime());
    this.parent.activity.chronometer.start();
    this.parent.activity.answerLayout.setVisibility(View.INVISIBLE);
    this.parent.activity.callStateTextView.setText(R.string.In_the_call);
    this.parent.activity.callingState = CallActivity.CallingState.NORMAL;
    this.parent.activity.onCallEstablished();
  }
}
