package com.drarivel.schomemaster.activity;

/**
 * Refreshes the conversation list only while its tab (0) is shown.
 */
class MessagePollTask implements Runnable {

    final MessageActivity activity;

    MessagePollTask(MessageActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.currentTabIndex == 0) {
            if (activity.messageFragment != null) {
                activity.messageFragment.refreshConversations();
            }
        }
    }
}
