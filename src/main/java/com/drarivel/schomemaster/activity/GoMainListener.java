/*
 * Cancel handler of the dialog shown after registration. It removes the registration activity from
 * the app's ActivityStack and then opens MainActivity, passing true.
 */
package com.drarivel.schomemaster.activity;

import android.content.DialogInterface;

import com.drarivel.schomemaster.base.ActivityStack;

class GoMainListener implements DialogInterface.OnClickListener {
    final RegisterSuccessListener callback;

    GoMainListener(RegisterSuccessListener callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityStack.getInstance().finishActivity(callback.activity);
        callback.activity.openActivity(MainActivity.class, true);
    }
}
