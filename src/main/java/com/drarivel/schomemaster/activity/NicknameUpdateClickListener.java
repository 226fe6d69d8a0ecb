/*
 * Starts a nickname update from the offline push nickname screen. It shows a progress dialog,
 * stores it in the activity's field, then runs NickUpdateTask on a new background thread so the
 * click returns at once.
 */
package com.drarivel.schomemaster.activity;

import android.app.ProgressDialog;
import android.view.View;

class NicknameUpdateClickListener implements android.view.View.OnClickListener {

	final OfflinePushNickActivity activity;
	
	NicknameUpdateClickListener(OfflinePushNickActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {

		activity.progressDialog = ProgressDialog.show(activity, "update nickname...", "waiting...");
        new Thread(new NickUpdateTask(this)).start();
		
	}

}
