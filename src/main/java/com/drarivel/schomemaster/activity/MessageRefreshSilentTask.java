/*
 * Runnable that reloads the conversation list when tab index 0 is selected and calls onResume on
 * the groups screen when it is on top; unlike the logging variant, exceptions propagate out of
 * run.
 */
package com.drarivel.schomemaster.activity;

import com.drarivel.schomemaster.chat.ActivityUtils;

 class MessageRefreshSilentTask implements Runnable {
     private final MessageActivity.MessageRefresher refresher;
     MessageRefreshSilentTask(MessageActivity.MessageRefresher refresher) {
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
