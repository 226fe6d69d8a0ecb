/*
 * Dialog button handler that first dismisses the dialog, then asks the recorder activity to send
 * its video, passing null as the argument.
 */
package com.drarivel.schomemaster.activity;

import android.content.DialogInterface;

class SendVideoListener implements DialogInterface.OnClickListener {
    final RecorderVideoActivity activity;

    SendVideoListener(RecorderVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.sendVideo(null);
    }
}
