package com.drarivel.schomemaster.activity;

import com.drarivel.schomemaster.chat.ActivityUtils;

/**
 * On resume, refreshes the conversation list when its tab (0) is shown and re-runs
 * GroupsActivity.onResume if that screen is on top.
 */
class ResumeTask implements Runnable {

    final MessageActivity.MessageRefresher handler;

    ResumeTask(MessageActivity.MessageRefresher handler) {
        super();
        this.handler = handler;
    }

    @Override
    public void run() {
        if (handler.outer.currentTabIndex == 0) {
            handler.outer.messageFragment.refreshConversations();
        }
        // Matches the top activity by class name; GroupsActivity.instance must be set when it is
        // on top.
        if (ActivityUtils.getTopActivityName(handler.outer).equals(GroupsActivity.class.getName())) {
            GroupsActivity.instance.onResume();
        }
    }
}
