/*
 * Calls the post task activity's resetSelection whenever its popup window is dismissed, however
 * that happens.
 */
package com.drarivel.schomemaster.activity;

import android.widget.PopupWindow;

class PostTaskPopupDismissListener implements PopupWindow.OnDismissListener {

	final PostTaskActivity owner;

	PostTaskPopupDismissListener(PostTaskActivity posttaskactivity) {
		owner = posttaskactivity;
	}

	@Override
	public void onDismiss() {
		owner.resetSelection();
	}
}
