/*
 * Popup dismissal handler that tells the profile settings activity to remove its dim overlay
 * whenever the popup window closes.
 */
package com.drarivel.schomemaster.activity;

import android.widget.PopupWindow;

class DismissListener implements PopupWindow.OnDismissListener {
    final ProfileSettingActivity activity;

    DismissListener(ProfileSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.hideDim();
    }
}
