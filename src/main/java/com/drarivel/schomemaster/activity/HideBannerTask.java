/*
 * A Runnable that hides MessageActivity's connection error banner by setting the fragment's error
 * row to GONE, so it no longer takes layout space.
 */
package com.drarivel.schomemaster.activity;

import android.view.View;

class HideBannerTask implements Runnable {

    final MessageActivity.ConnectionStatusHandler handler;

    HideBannerTask(MessageActivity.ConnectionStatusHandler handler) {
        super();
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.activity.messageFragment.errorItemLayout.setVisibility(View.GONE);
    }
}
