/*
 * A Runnable that reacts to a chat connection error code. Only code -1014 makes the owning
 * MainActivity log out and redirect; every other code, -1023 included, does nothing.
 */
package com.drarivel.schomemaster.activity;

class ConnectionEventTask implements Runnable {

    final MainActivity.ConnectionListener owner;
    private final int errorCode;

    ConnectionEventTask(MainActivity.ConnectionListener owner, int errorCode) {
        super();
        this.owner = owner;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        if (errorCode != -1023 && errorCode == -1014) {
            owner.activity.logoutAndRedirect();
        }
    }
}
