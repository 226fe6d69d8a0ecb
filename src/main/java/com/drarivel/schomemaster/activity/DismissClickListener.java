/*
 * Click listener that closes the given dialog; the activity reference it keeps is not used in the
 * click.
 */
package com.drarivel.schomemaster.activity;

import android.app.AlertDialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final BindBankCardActivity outerActivity;
	private final AlertDialog dialog;

	DismissClickListener(BindBankCardActivity activity,
			AlertDialog dialog) {
		this.outerActivity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
