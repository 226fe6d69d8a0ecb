/*
 * Dialog button handler that first dismisses the dialog, then asks the recorder activity to send
 * its video, passing null as the argument.
 */
package com.drarivel.schomemaster.activity;

import android.content.DialogInterface;

class ConfirmSendVideoListener implements DialogInterface.OnClickListener {
    final RecorderVideoActivity activity;

    ConfirmSendVideoListener(RecorderVideoActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.sendVideo(null);
    }
}
