/*
 * Button listener that cancels the CustomAlertDialog it was built with; the DialogInterface passed
 * to onClick is not used to close it.
 */
package com.drarivel.schomemaster.activity;

import android.content.DialogInterface;

import com.drarivel.schomemaster.widget.CustomAlertDialog;

class DialogCancelListener implements DialogInterface.OnClickListener {
    final AddCourseActivity activity;
    private final CustomAlertDialog dialog;

    DialogCancelListener(AddCourseActivity activity, CustomAlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dp, int which) {
        this.dialog.cancel();
    }
}
