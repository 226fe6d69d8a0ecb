/*
 * Dismiss listener for a PopupWindow that holds the AddClassActivity it was built with; dismissal
 * itself runs no code.
 */
package com.drarivel.schomemaster.activity;

import android.widget.PopupWindow;

/**
 * 弹框关闭监听
 */
class AddClassPopupDismissListener implements PopupWindow.OnDismissListener {

	final AddClassActivity activity;

	AddClassPopupDismissListener(final AddClassActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDismiss() {
		
	}
}
