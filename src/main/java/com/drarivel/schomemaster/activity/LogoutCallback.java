/*
 * The chat logout callback created by LogoutReceiver. On success, runOnUiThread runs
 * LogoutRedirectTask on the main thread, whatever thread the callback arrives on. Errors and
 * progress are ignored, so a failed logout causes no redirect.
 */
package com.drarivel.schomemaster.activity;

import com.easemob.EMCallBack;

class LogoutCallback implements EMCallBack {

    final LogoutReceiver receiver;

    LogoutCallback(LogoutReceiver receiver) {
        super();
        this.receiver = receiver;
    }

    @Override
    public void onSuccess() {
        receiver.activity.runOnUiThread(new LogoutRedirectTask(this));
    }

    @Override
    public void onError(final int pCode, final String pError) {
        // not used
    }

    @Override
    public void onProgress(final int pProgress, final String pStatus) {
        // not used
    }
}
