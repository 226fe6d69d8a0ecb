/*
 * View click listener that dismisses the add-course activity's popupWindow, which must exist when
 * the click arrives.
 */
package com.drarivel.schomemaster.activity;

import android.view.View;

class DismissDialogListener2 implements View.OnClickListener {
    final AddCourseActivity activity;

    DismissDialogListener2(AddCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.popupWindow.dismiss();
    }
}
