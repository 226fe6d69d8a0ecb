package com.drarivel.schomemaster.activity;

/**
 * Updates the unread count on the conversations tab, on the UI thread.
 */
class UnreadLabelTask implements Runnable {

    final MessageActivity activity;

    UnreadLabelTask(MessageActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.updateUnreadLabel();
    }
}
