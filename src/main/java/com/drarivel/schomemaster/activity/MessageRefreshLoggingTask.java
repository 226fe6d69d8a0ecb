/*
 * Runnable that refreshes the message screens. The conversation list is reloaded only while the
 * first tab is selected. When GroupsActivity is the top activity, the groups screen is reloaded by
 * calling onResume on its static instance. Any Exception is caught and logged under a fixed tag
 * rather than escaping run.
 */
package com.drarivel.schomemaster.activity;

import com.easemob.util.EMLog;
import com.drarivel.schomemaster.chat.ActivityUtils;

 class MessageRefreshLoggingTask implements Runnable {
    
    private final MessageActivity.MessageRefresher refresher;

     MessageRefreshLoggingTask(MessageActivity.MessageRefresher refresher) {
        this.refresher = refresher;
    }

    @Override
    public void run() {
        try {
            if (refresher.outer.currentTabIndex == 0) {
                refresher.outer.messageFragment.refreshConversations();
            }
            // 刷新群组窗口
            if (ActivityUtils.getTopActivityName(refresher.outer).equals(
                    GroupsActivity.class.getName())) {
                GroupsActivity.instance.onResume();
            }
        } catch (Exception e) {
            EMLog.e("ChatMainActivity", "refresh exception " + e.getMessage());
        }
    }
}
