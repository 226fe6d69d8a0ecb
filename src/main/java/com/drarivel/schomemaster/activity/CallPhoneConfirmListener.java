/*
 * Closes the confirmation dialog and dials the mobile number of the teacher held by
 * TechDetailActivity, read when the button is pressed, so it uses whichever teacher the screen
 * holds at that moment.
 */
package com.drarivel.schomemaster.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Positive button of the call confirmation dialog on the teacher detail screen.
 */
class CallPhoneConfirmListener implements DialogInterface.OnClickListener {
	final TechDetailActivity activity;

	CallPhoneConfirmListener(TechDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// ACTION_CALL dials at once, so the call permission is required.
		activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
				+ activity.teacher.getMobile())));
	}
}
