/*
 * Posted when the call is accepted: it stops the sound stream soundStreamId, turns the speaker off
 * unless handsfree, shows whether the call is direct or relayed, starts the chronometer and marks
 * callingState NORMAL, which HandleCallErrorRunnable later reads.
 */
package com.drarivel.schomemaster.activity;

import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.drarivel.schomemaster.R;

class StartCallTimerRunnable implements Runnable {
    final CallStateListener listener;

    StartCallTimerRunnable(CallStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Any exception while stopping the stream is swallowed so the timer still starts.
        try {
            if (this.listener.activity.soundPool != null) {
                this.listener.activity.soundPool
                        .stop(this.listener.activity.soundStreamId);
            }
        } catch (Exception ignored) {
        }

        if (!this.listener.activity.handsfree) {
            this.listener.activity.closeSpeakerOn();
        }

        TextView isP2pView = (TextView) this.listener.activity
                .findViewById(R.id.tv_is_p2p);
        isP2pView.setText(EMChatManager.getInstance().isDirectCall()
                ? R.string.direct_call
                : R.string.relay_call);
        this.listener.activity.chronometer.setVisibility(View.VISIBLE);
        // Setting the base to the current elapsedRealtime makes the chronometer count from 00:00;
        // HandleCallErrorRunnable later reads its text as the call duration.
        this.listener.activity.chronometer
                .setBase(SystemClock.elapsedRealtime());
        this.listener.activity.chronometer.start();
        String talkingState = this.listener.activity.getResources().getString(
                R.string.In_the_call);
        this.listener.activity.stateView.setText(talkingState);
        this.listener.activity.callingState = CallActivity.CallingState.NORMAL;
    }
}
