package com.drarivel.schomemaster.activity;

import com.drarivel.schomemaster.chat.ActivityUtils;

/**
 * On resume, refreshes the banner when connectionState is 0 and re-runs GroupsActivity.onResume if
 * that screen is on top.
 */
class ResumeTask implements Runnable {

    final MessageActivity.MessageRefresher handler;

    ResumeTask(MessageActivity.MessageRefresher handler) {
        super();
        this.handler = handler;
    }

    @Override
    public void run() {
        if (handler.activity.connectionState == 0) {
            handler.activity.bannerView.refresh();
        }
        // Matches the top activity by class name; GroupsActivity.instance must be set when it is
        // on top.
        if (ActivityUtils.getTopActivityName(handler.activity).equals(GroupsActivity.class.getName())) {
            GroupsActivity.instance.onResume();
        }
    }
}
