/*
 * Popup dismiss listener that holds the course activity; its dismiss callback performs no work.
 */
package com.drarivel.schomemaster.activity;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
	final AddCourseActivity outerActivity;

	PopupDismissListener(AddCourseActivity activity) {
		this.outerActivity = activity;
	}

	@Override
	public void onDismiss() {
	}
}
