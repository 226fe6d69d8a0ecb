/*
 * A dialog button handler that dismisses the dialog and then finishes the activity held by the
 * given AddClassResponseListener, closing that screen.
 */
package com.drarivel.schomemaster.activity;

import android.content.DialogInterface;

class FinishActivityListener implements DialogInterface.OnClickListener {

    final AddClassResponseListener activity;

    FinishActivityListener(final AddClassResponseListener pActivity) {
        super();
        this.activity = pActivity;
    }

    @Override
    public void onClick(final DialogInterface pDialog, final int pWhich) {
        pDialog.dismiss();
        activity.activity.finish();
    }
}
