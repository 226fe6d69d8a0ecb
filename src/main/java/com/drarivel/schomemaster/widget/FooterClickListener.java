package com.drarivel.schomemaster.widget;

import android.view.View;

/**
 * A click on the footer loads more.
 */
class FooterClickListener implements View.OnClickListener {
    final PullToRefreshListView owner;

    FooterClickListener(PullToRefreshListView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.startLoadMore();
    }
}
