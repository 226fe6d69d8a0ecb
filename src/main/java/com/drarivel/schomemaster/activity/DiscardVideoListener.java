/*
 * Dialog button handler that deletes the recorded video file, if the activity has a path and the
 * file exists, and then closes the recorder activity.
 */
package com.drarivel.schomemaster.activity;

import android.content.DialogInterface;

import java.io.File;

class DiscardVideoListener implements DialogInterface.OnClickListener {
    public void onClick(DialogInterface dialog, int which) {
        if (this.activity.videoPath != null) {
            File file = new File(this.activity.videoPath);
            if (file.exists()) file.delete();
        }
        this.activity.finish();
    }

    final RecorderVideoActivity activity;

    DiscardVideoListener(RecorderVideoActivity activity) {
        this.activity = activity;
    }
}
