package com.drarivel.schomemaster.widget;

import android.view.ViewTreeObserver;

/**
 * Reads the header's full height after the first layout, then unregisters.
 */
class HeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PullToRefreshListView owner;

    HeaderLayoutListener(PullToRefreshListView owner) {
        this.owner = owner;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onGlobalLayout() {
        owner.headerHeight = owner.headerContent.getHeight();
        owner.headerContent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
