/*
 * Confirm handler for the success dialog built by AddCourseResponseListener: it cancels that
 * dialog and then finishes the add-course activity reached through the parent.
 */
package com.drarivel.schomemaster.activity;

import android.content.DialogInterface;

import com.drarivel.schomemaster.widget.CustomAlertDialog;

class FinishOnConfirmListener implements DialogInterface.OnClickListener {
    final AddCourseResponseListener parent;
    private final CustomAlertDialog dialog;

    FinishOnConfirmListener(AddCourseResponseListener parent, CustomAlertDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dp, int which) {
        // The dialog is cancelled before finish so it is not left attached to a finishing
        // activity.
        this.dialog.cancel();
        this.parent.activity.finish();
    }
}
