/*
 * Dialog button handler that closes the recorder activity by calling finish on it, whichever
 * button index it receives.
 */
package com.drarivel.schomemaster.activity;

import android.content.DialogInterface;

class CancelRecorderListener implements DialogInterface.OnClickListener {
    final RecorderVideoActivity activity;

    CancelRecorderListener(RecorderVideoActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}
