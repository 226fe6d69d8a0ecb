/*
 * Layout listener that makes the dim overlay as tall as the settings layout once that layout has
 * been measured.
 */
package com.drarivel.schomemaster.activity;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ProfileSettingActivity activity;

    LayoutListener(ProfileSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.dimLayout.getLayoutParams();
        layoutParams.height = activity.settingLayout.getHeight();
        activity.dimLayout.setLayoutParams(layoutParams);
        // Unregistering after the first callback means the overlay is sized once, and later layout
        // passes no longer change its height.
        activity.settingLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
