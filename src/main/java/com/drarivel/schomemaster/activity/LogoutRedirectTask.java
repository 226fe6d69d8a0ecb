/*
 * A Runnable posted by LogoutCallback that finishes MessageActivity and opens LoginActivity. The
 * start still works after finish, because the activity stays a valid context until it is
 * destroyed.
 */
package com.drarivel.schomemaster.activity;

import android.content.Intent;

/**
* @see LogoutCallback#onSuccess()
*/
class LogoutRedirectTask implements Runnable {

    final LogoutCallback callback;

    LogoutRedirectTask(LogoutCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.receiver.activity.finish();
        callback.receiver.activity.startActivity(new Intent(callback.receiver.activity, LoginActivity.class));
    }
}
