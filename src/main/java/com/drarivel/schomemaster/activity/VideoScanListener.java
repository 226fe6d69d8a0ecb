/*
 * Media scanner client for the recorder screen. When the connection is made, it asks the scanner
 * to scan the recorded file as video. When the scan completes, it disconnects, closes the wait
 * dialog, returns RESULT_OK with the content URI, and finishes the activity.
 */
package com.drarivel.schomemaster.activity;

import android.app.Activity;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.easemob.util.EMLog;

class VideoScanListener
        implements MediaScannerConnection.MediaScannerConnectionClient {
    public void onScanCompleted(String path, Uri uri) {
        EMLog.d("RecorderVideoActivity", "scanner completed");
        // The scanner is disconnected before the activity finishes, so the connection is released
        // once the single scan is done.
        this.activity.scanner.disconnect();
        this.activity.waitDialog.dismiss();
        // The caller gets the scanned content URI in the "uri" extra.
        this.activity.setResult(Activity.RESULT_OK, this.activity.getIntent().putExtra("uri", uri));
        this.activity.finish();
    }

    @Override
    public void onMediaScannerConnected() {
        activity.scanner.scanFile(activity.videoPath, "video/*");
    }

    final RecorderVideoActivity activity;

    VideoScanListener(RecorderVideoActivity activity) {
        this.activity = activity;
    }
}
