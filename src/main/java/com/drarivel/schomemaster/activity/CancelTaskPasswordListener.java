/*
 * Password-grid listener for the cancel-task screen: once the full password is entered it only
 * dismisses the dialog, and changes to single characters are ignored.
 */
package com.drarivel.schomemaster.activity;

import android.app.AlertDialog;

import com.drarivel.schomemaster.paypsdview.GridPasswordView;

class CancelTaskPasswordListener implements GridPasswordView.OnPasswordChangedListener {
	final CancelTaskActivity outerActivity;
	private final AlertDialog dialog;

	CancelTaskPasswordListener(CancelTaskActivity outerActivity, AlertDialog dialog) {
		this.outerActivity = outerActivity;
		this.dialog = dialog;
	}

	@Override
	public void onInputFinish(String psw) {
		dialog.dismiss();
	}

	@Override
	public void onChanged(String psw) {
	}
}
