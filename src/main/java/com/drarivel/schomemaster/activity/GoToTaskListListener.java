/*
 * Button handler for the message dialog shown after a successful upload on the task posting
 * screen. It dismisses the dialog and opens TaskManageActivity, passing true.
 */
package com.drarivel.schomemaster.activity;

import android.content.DialogInterface;

class GoToTaskListListener implements DialogInterface.OnClickListener {
    final UploadCallback2 callback;

    GoToTaskListListener(UploadCallback2 callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.callback.activity.openActivity(TaskManageActivity.class, true);
    }
}
