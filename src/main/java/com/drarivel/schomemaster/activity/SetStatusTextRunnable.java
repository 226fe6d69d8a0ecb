/*
 * Posted on CONNECTING; shows the activity's statusMessage in stateView on the UI thread.
 */
package com.drarivel.schomemaster.activity;

class SetStatusTextRunnable implements Runnable {
    final CallStateListener listener;

    SetStatusTextRunnable(CallStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.activity.stateView.setText(this.listener.activity.statusMessage);
    }
}
