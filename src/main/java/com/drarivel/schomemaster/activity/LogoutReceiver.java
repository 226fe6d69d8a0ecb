/*
 * A broadcast receiver that logs out of chat through ContactStore on any intent it receives. It
 * passes a LogoutCallback, which sends MessageActivity to login once the logout succeeds.
 */
package com.drarivel.schomemaster.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.drarivel.schomemaster.chat.ContactStore;

class LogoutReceiver extends BroadcastReceiver {

    final MessageActivity activity;

    LogoutReceiver(MessageActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(final Context pContext, final Intent pIntent) {
        ContactStore.getInstance().logout(true, new LogoutCallback(this));
    }
}
