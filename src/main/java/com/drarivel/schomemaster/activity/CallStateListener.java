/*
 * Receives call-state changes from the Easemob call SDK for the voice-call screen and turns four
 * of them into Runnables run through runOnUiThread, because each Runnable changes views of the
 * activity.
 */
package com.drarivel.schomemaster.activity;

import com.easemob.chat.EMCallStateChangeListener;

class CallStateListener implements EMCallStateChangeListener {
    final VoiceCallActivity activity;

    CallStateListener(VoiceCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallStateChanged(EMCallStateChangeListener.CallState callState, final EMCallStateChangeListener.CallError error) {
        // Any other state goes through the switch with no action; only DISCONNNECTED passes the
        // error on.
        switch (callState) {
            case CONNECTING: {
                this.activity.runOnUiThread(new SetStatusTextRunnable(this));
                break;
            }

            case CONNECTED: {
                this.activity.runOnUiThread(new ShowConnectedTextRunnable(this));
                break;
            }

            case ACCEPTED: {
                this.activity.runOnUiThread(new StartCallTimerRunnable(this));
                break;
            }

            case DISCONNNECTED: {
                this.activity.runOnUiThread(new HandleCallErrorRunnable(this, error));
                break;
            }
        }
    }
}
