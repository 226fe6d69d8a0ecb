/*
 * Runs on the UI thread after a call disconnects. It stops the chronometer, stores its text as the
 * call duration, picks the end-state text and callingState from the disconnect error and the
 * activity's answered, hungUp and isInComingCall flags, and then posts FadeOutRunnable on the
 * activity's handler. The state left here is what FadeOutRunnable finds when it saves the call
 * record and closes the screen.
 */
package com.drarivel.schomemaster.activity;

import com.easemob.chat.EMCallStateChangeListener;
import com.easemob.chat.EMCallStateChangeListener.CallError;
import com.drarivel.schomemaster.R;

class HandleCallErrorRunnable implements Runnable {
    final CallStateListener listener;
    /**
     * Compared by identity with CallError constants only; a value matching none of the five,
     * including null, leaves the choice to the activity flags.
     */
    private final CallError error;

    HandleCallErrorRunnable(CallStateListener listener, EMCallStateChangeListener.CallError error) {
        this.listener = listener;
        this.error = error;
    }

    /**
     * The 200 ms delay keeps the end-state text on screen before FadeOutRunnable fades and
     * finishes the activity.
     */
    private void scheduleFadeOut() {
        this.listener.activity.handler.postDelayed(new FadeOutRunnable(this), 200);
    }

    @Override
    public void run() {
        this.listener.activity.chronometer.stop();
        // The duration is read after the chronometer is stopped, so callDurationText holds the
        // final value.
        this.listener.activity.callDurationText = this.listener.activity.chronometer.getText().toString();

        String refusedState = this.listener.activity.getResources().getString(R.string.The_other_party_refused_to_accept);
        String connectFailureState = this.listener.activity.getResources().getString(R.string.Connection_failure);
        String offlineState = this.listener.activity.getResources().getString(R.string.The_other_party_is_not_online);
        String busyState = this.listener.activity.getResources().getString(R.string.The_other_is_on_the_phone_please);
        String noResponseState = this.listener.activity.getResources().getString(R.string.The_other_party_did_not_answer_new);
        String cancelState = this.listener.activity.getResources().getString(R.string.hang_up);
        String hangupState = this.listener.activity.getResources().getString(R.string.The_other_is_hang_up);
        String unansweredState = this.listener.activity.getResources().getString(R.string.did_not_answer);
        String notAcceptState = this.listener.activity.getResources().getString(R.string.Has_been_cancelled);
        String normalState = this.listener.activity.getResources().getString(R.string.hang_up);

        // Branch order matters. Explicit errors win first, and only when none match do answered,
        // refused, unanswered and then callingState decide the text.
        if (this.error == CallError.REJECTED) {
            // REJECTED sets BEREFUESD, a state separate from the REFUESD value tested further
            // down.
            this.listener.activity.callingState = CallActivity.CallingState.BEREFUESD;
            this.listener.activity.stateView.setText(refusedState);
        } else if (this.error == CallError.ERROR_TRANSPORT) {
            // A transport error changes only the text; callingState keeps its earlier value.
            this.listener.activity.stateView.setText(connectFailureState);
        } else if (this.error == CallError.ERROR_INAVAILABLE) {
            this.listener.activity.callingState = CallActivity.CallingState.OFFLINE;
            this.listener.activity.stateView.setText(offlineState);
        } else if (this.error == CallError.ERROR_BUSY) {
            // Errors are checked before answered, so ERROR_BUSY sets BUSY and the busy text even
            // when answered is true.
            this.listener.activity.callingState = CallActivity.CallingState.BUSY;
            this.listener.activity.stateView.setText(busyState);
        } else if (this.error == CallError.ERROR_NORESPONSE) {
            this.listener.activity.callingState = CallActivity.CallingState.NORESPONSE;
            this.listener.activity.stateView.setText(noResponseState);
        } else if (this.listener.activity.answered) {
            // An answered call always ends as NORMAL; when hungUp is true the text already in
            // stateView is kept instead of the other-side hang-up text.
            this.listener.activity.callingState = CallActivity.CallingState.NORMAL;
            if (!this.listener.activity.hungUp) {
                this.listener.activity.stateView.setText(hangupState);
            }
        } else if (this.listener.activity.callingState == CallActivity.CallingState.REFUESD) {
            // Here the call was not answered and callingState was already REFUESD, which stays
            // unchanged.
            this.listener.activity.stateView.setText(R.string.Refused);
        } else if (this.listener.activity.isInComingCall) {
            this.listener.activity.callingState = CallActivity.CallingState.UNANSWERED;
            this.listener.activity.stateView.setText(unansweredState);
        } else if (this.listener.activity.callingState != CallActivity.CallingState.NORMAL) {
            // An outgoing, unanswered call not in NORMAL becomes CANCED; one still in NORMAL falls
            // to the plain hang-up text.
            this.listener.activity.callingState = CallActivity.CallingState.CANCED;
            this.listener.activity.stateView.setText(notAcceptState);
        } else {
            this.listener.activity.stateView.setText(normalState);
        }
        // Runs after every branch, so the screen closes whatever the outcome.
        this.scheduleFadeOut();
    }
}
