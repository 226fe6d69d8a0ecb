/*
 * A dialog button handler that dismisses the dialog, clears MessageActivity's primaryLogoutDialog
 * reference, finishes the activity and opens LoginActivity.
 */
package com.drarivel.schomemaster.activity;

import android.content.DialogInterface;
import android.content.Intent;

class PrimaryLogoutListener implements DialogInterface.OnClickListener {

    final MessageActivity activity;

    PrimaryLogoutListener(MessageActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface pDialog, int pWhich) {
        pDialog.dismiss();
        // Clearing the field drops the activity's reference to the dismissed dialog.
        activity.primaryLogoutDialog = null;
        activity.finish();
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }
}
