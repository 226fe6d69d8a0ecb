/*
 * Closes the given dialog on the draw-money screen when the view is tapped; the click does nothing
 * else.
 */
package com.drarivel.schomemaster.activity;

import android.app.AlertDialog;
import android.view.View;

/**
 * 关闭对话框点击事件监听
 */
class DismissDialogClickListener implements View.OnClickListener {
	private final AlertDialog dialog;
	final DrawMoneyActivity activity;

	DismissDialogClickListener(DrawMoneyActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
