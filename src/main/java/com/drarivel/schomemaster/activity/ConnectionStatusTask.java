/*
 * Updates MessageActivity for a chat connection error code. Code -1023 triggers its logged-out
 * handling, -1014 triggers its connection-error handling, and any other code shows the error
 * banner in the message fragment. The banner text depends on whether a network is available, so
 * the caller supplies both strings up front.
 */
package com.drarivel.schomemaster.activity;

import android.view.View;

import com.easemob.util.NetUtils;

class ConnectionStatusTask implements Runnable {

    final MessageActivity.ConnectionStatusHandler handler;
    private final int errorCode;
    private final String connectedText;
    private final String disconnectedText;

    ConnectionStatusTask(MessageActivity.ConnectionStatusHandler handler, int errorCode,
                                   String connectedText, String disconnectedText) {
        super();
        this.errorCode = errorCode;
        this.handler = handler;
        this.connectedText = connectedText;
        this.disconnectedText = disconnectedText;
    }

    @Override
    public void run() {
        if (this.errorCode == -1023) {
            handler.activity.onLoggedOut();
        } else if (this.errorCode == -1014) {
            handler.activity.onConnectionError();
        } else {
            handler.activity.messageFragment.errorItemLayout.setVisibility(View.VISIBLE);
            if (NetUtils.hasNetwork(handler.activity)) {
                handler.activity.messageFragment.errorText.setText(connectedText);
            } else {
                handler.activity.messageFragment.errorText.setText(disconnectedText);
            }
        }
    }
}
