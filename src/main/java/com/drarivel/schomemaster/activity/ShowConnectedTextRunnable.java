/*
 * Posted on CONNECTED; puts the have_connected_with string into stateView on the UI thread.
 */
package com.drarivel.schomemaster.activity;

import com.drarivel.schomemaster.R;

class ShowConnectedTextRunnable implements Runnable {
    final CallStateListener listener;

    ShowConnectedTextRunnable(CallStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // targetUserName holds that fixed resource text, not a user name.
        String targetUserName = this.listener.activity.getResources()
                .getString(R.string.have_connected_with);
        this.listener.activity.stateView.setText(targetUserName);
    }
}
