/*
 * Option click handler for the profile settings popup. It marks the clicked position in the option
 * adapter, has the activity refresh its option labels, and then closes the popup.
 */
package com.drarivel.schomemaster.activity;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final ProfileSettingActivity activity;

    ItemClickListener(ProfileSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        activity.optionAdapter.setSelectedPosition(i);
        activity.refreshOptionLabels();
        activity.popupWindow.dismiss();
    }
}
