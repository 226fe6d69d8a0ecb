/*
 * Dialog confirm handler that dismisses the dialog and starts an ACTION_CALL intent, using a tel:
 * URI built from the stored phone string.
 */
package com.drarivel.schomemaster.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class CallConfirmListener implements DialogInterface.OnClickListener {
	final FindTechActivity activity;
	private final String phone;

	CallConfirmListener(final FindTechActivity activity, String phone) {
		this.activity = activity;
		this.phone = phone;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// ACTION_CALL dials directly instead of opening the dialer screen.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+ phone));
		activity.startActivity(intent);
	}
}
