package com.drarivel.schomemaster.activity;

/**
 * Refreshes the banner only while connectionState is 0.
 */
class MessagePollTask implements Runnable {

    final MessageActivity activity;

    MessagePollTask(MessageActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.connectionState == 0) {
            if (activity.bannerView != null) {
                activity.bannerView.refresh();
            }
        }
    }
}
