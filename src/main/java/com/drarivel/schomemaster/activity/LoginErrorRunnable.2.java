package com.drarivel.schomemaster.activity;

import android.widget.Toast;

import com.drarivel.schomemaster.R;

/**
 * Toasts the login failure text followed by the error message; 0 is Toast.LENGTH_SHORT.
 */
class LoginErrorRunnable implements Runnable {
    public void run() {
        Toast.makeText(this.listener.activity.getApplicationContext(), this.listener.activity.getString(R.string.Login_failed) + this.message, 0).show();
    }

    final EaseLoginListener listener;
    private final String message;

    LoginErrorRunnable(EaseLoginListener listener, String message) {
        this.listener = listener;
        this.message = message;
    }
}
