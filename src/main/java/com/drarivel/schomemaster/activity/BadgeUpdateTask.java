/*
 * Runnable that applies an unread count to the profile screen's message badge. A positive count is
 * shown, while zero or a negative count hides the badge with GONE, so it also takes no layout
 * space.
 */
package com.drarivel.schomemaster.activity;

import android.view.View;

 class BadgeUpdateTask implements Runnable {
    private final int badgeCount;
    private final MyProfileActivity activity;
     BadgeUpdateTask(MyProfileActivity activity, int badgeCount) {
        this.activity = activity;
        this.badgeCount = badgeCount;
    }

    @Override
    public void run() {
        if (badgeCount > 0) {
            activity.messageBadge.setBadgeCount(badgeCount);
            activity.messageBadge.setVisibility(View.VISIBLE);
        } else {
            activity.messageBadge.setVisibility(View.GONE);
        }
    }

}
