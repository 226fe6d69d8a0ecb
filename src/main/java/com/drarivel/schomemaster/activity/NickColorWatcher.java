/*
 * Recolors the nickname screen's description text as the user types: one fixed color while the
 * input has any characters, another once it is empty. Only onTextChanged acts.
 */
package com.drarivel.schomemaster.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

class NickColorWatcher implements TextWatcher {

	final OfflinePushNickActivity owner;

	NickColorWatcher(OfflinePushNickActivity offlinepushnickactivity) {
		owner = offlinepushnickactivity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (s.toString().length() > 0)
			owner.descriptionView.setTextColor(0xffff0000);
		else
			owner.descriptionView.setTextColor(Color.parseColor("#cccccc"));
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void afterTextChanged(Editable s) {
	}
}
