/*
 * Fires once after the first global layout of the order screen. It starts the list's refreshing
 * state, then removes itself so that later layouts do not restart the refresh.
 */
package com.drarivel.schomemaster.activity;

import android.view.ViewTreeObserver;

 class OrderLayoutListener implements
        ViewTreeObserver.OnGlobalLayoutListener {

     OrderLayoutListener(MyOrderActivity myOrderActivity) {
        activity = myOrderActivity;
    }

    private final MyOrderActivity activity;

    @SuppressWarnings("deprecation")
    @Override
    public void onGlobalLayout() {
        activity.orderList.setRefreshing();
        activity.orderList.getViewTreeObserver()
                .removeGlobalOnLayoutListener(this);
    }
}
