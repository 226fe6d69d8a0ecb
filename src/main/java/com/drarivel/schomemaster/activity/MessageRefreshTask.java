/*
 * Performs the same refresh as the silent task: conversations reload only on tab index 0, and
 * GroupsActivity's static instance gets onResume when it is the top activity. No exception is
 * caught.
 */
package com.drarivel.schomemaster.activity;

import com.drarivel.schomemaster.chat.ActivityUtils;

 class MessageRefreshTask implements Runnable {
     private final MessageActivity.MessageRefresher refresher;
     MessageRefreshTask(MessageActivity.MessageRefresher refresher) {
        this.refresher = refresher;
    }

    @Override
    public void run() {
        if (refresher.outer.currentTabIndex == 0) {
            refresher.outer.messageFragment.refreshConversations();
        }
        // 刷新群组窗口
        if (ActivityUtils.getTopActivityName(refresher.outer)
                .equals(GroupsActivity.class.getName())) {
            GroupsActivity.instance.onResume();
        }
    }
}
