/*
 * Confirm handler for the login prompt: it closes the prompt and opens LoginActivity with the
 * mobile number in the "Mobile" extra.
 */
package com.drarivel.schomemaster.chat;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.drarivel.schomemaster.activity.LoginActivity;

class LoginDialogListener implements DialogInterface.OnClickListener {
	private final Context context;
	private final String mobile;

	LoginDialogListener(Context contextParam, String mobileParam) {
		this.context = contextParam;
		this.mobile = mobileParam;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// Clearing the shared field makes the next showLoginDialog call build a new prompt.
		DialogHelper.alertDialog = null;
		Intent intent = new Intent(this.context, LoginActivity.class);
		intent.putExtra("Mobile", this.mobile);
		this.context.startActivity(intent);
	}
}
