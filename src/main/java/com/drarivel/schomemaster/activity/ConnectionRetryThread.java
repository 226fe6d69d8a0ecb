/*
 * A Thread that runs CallSessionHolder's contact sync, so that work stays off the thread that
 * starts it.
 */
package com.drarivel.schomemaster.activity;

import com.drarivel.schomemaster.chat.CallSessionHolder;

class ConnectionRetryThread extends Thread {

    final MessageActivity.ConnectionStatusHandler handler;

    ConnectionRetryThread(MessageActivity.ConnectionStatusHandler handler) {
        super();
        this.handler = handler;
    }


    @Override
    public void run() {
        CallSessionHolder.getInstance().syncContacts();
    }
}
