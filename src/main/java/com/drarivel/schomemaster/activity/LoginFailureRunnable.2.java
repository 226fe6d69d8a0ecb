package com.drarivel.schomemaster.activity;

import android.widget.Toast;

import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.chat.ContactStore;

/**
 * Runs on the UI thread after a setup failure; logs out of chat and tells the user.
 */
class LoginFailureRunnable implements Runnable {
    final EaseLoginListener listener;

    LoginFailureRunnable(EaseLoginListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ContactStore.getInstance().logout(true, null);
        Toast.makeText(this.listener.activity.getApplicationContext(),
                R.string.login_failure_failed, Toast.LENGTH_LONG).show();
    }
}
