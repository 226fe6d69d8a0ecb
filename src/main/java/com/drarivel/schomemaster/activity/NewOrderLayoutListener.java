/*
 * One-shot layout listener. On the first global layout it puts the order list into its refreshing
 * state, then unregisters itself so that later layout passes do not trigger it again.
 */
package com.drarivel.schomemaster.activity;

import android.view.ViewTreeObserver;

 class NewOrderLayoutListener implements
        ViewTreeObserver.OnGlobalLayoutListener {

     NewOrderLayoutListener(NewMyOrderActivity newMyOrderActivity) {
        activity = newMyOrderActivity;
    }

    private final NewMyOrderActivity activity;

    @SuppressWarnings("deprecation")
    @Override
    public void onGlobalLayout() {
        activity.orderList.setRefreshing();
        activity.orderList.getViewTreeObserver()
                .removeGlobalOnLayoutListener(this);
    }
}
