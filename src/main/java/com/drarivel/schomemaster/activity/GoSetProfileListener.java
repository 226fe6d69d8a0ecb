/*
 * Confirm handler of the dialog shown after registration. It opens ProfileSettingActivity from the
 * registration activity, passing true, and then dismisses the dialog.
 */
package com.drarivel.schomemaster.activity;

import android.content.DialogInterface;

class GoSetProfileListener implements DialogInterface.OnClickListener {
    final RegisterSuccessListener callback;

    GoSetProfileListener(RegisterSuccessListener callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.callback.activity.openActivity(ProfileSettingActivity.class, true);
        dialog.dismiss();
    }
}
