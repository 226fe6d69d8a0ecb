package com.drarivel.schomemaster.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Shows the record time (1: text in obj, 3: reset) and the mic level (2: level in arg1).
 */
class RecordTimerHandler extends Handler {
    final VoicePopUpWindow owner;

    RecordTimerHandler(VoicePopUpWindow owner) {
        super(Looper.getMainLooper());
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            owner.timeView.setText((String) msg.obj);
            break;
        case 2:
            owner.micView.setLevel(msg.arg1);
            break;
        case 3:
            owner.timeView.setText("00:00");
            owner.micView.setLevel(0);
            break;
        default:
            break;
        }
    }
}
