/*
 * Key listener that records in the activity's textInitialized flag whether the last key pressed
 * was something other than delete.
 */
package com.drarivel.schomemaster.activity;

import android.view.KeyEvent;
import android.view.View;

class BankCardKeyListener implements View.OnKeyListener {
	final BindBankCardActivity outerActivity;

	BankCardKeyListener(BindBankCardActivity activity) {
		this.outerActivity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_DEL) {
			outerActivity.textInitialized = false;
		} else {
			outerActivity.textInitialized = true;
		}
		// Returning false leaves the event unconsumed, so the view still handles the key as usual.
		return false;
	}
}
