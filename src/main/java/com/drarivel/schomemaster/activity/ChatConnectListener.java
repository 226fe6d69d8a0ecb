/*
 * Records the chat connection result in CallSessionHolder. After a successful connect, it re-syncs
 * contacts if a reconnect was flagged as pending. Progress reports are ignored.
 */
package com.drarivel.schomemaster.activity;

import com.easemob.EMCallBack;
import com.drarivel.schomemaster.chat.CallSessionHolder;

class ChatConnectListener implements EMCallBack {

    @Override
    public void onSuccess() {
        CallSessionHolder.getInstance().setConnected(true);
        if (CallSessionHolder.getInstance().isReconnectPending()) {
            CallSessionHolder.getInstance().syncContacts();
        }
    }

    @Override
    public void onError(final int code, final String message) {
        CallSessionHolder.getInstance().setConnected(false);
    }

    @Override
    public void onProgress(final int pProgress, final String pStatus) {
        // not used
    }
}
