/*
 * Touch listener for GroupsActivity that hides the soft keyboard from the focused view's window
 * unless the window's soft input mode is SOFT_INPUT_STATE_HIDDEN.
 */
package com.drarivel.schomemaster.activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/**
 * 触摸时隐藏键盘
 */
class HideKeyboardTouchListener implements View.OnTouchListener {
	final GroupsActivity activity;

	HideKeyboardTouchListener(final GroupsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (activity.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			// Without a focused view there is no window token to use, so nothing is hidden.
			if (activity.getCurrentFocus() != null)
				activity.inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
								InputMethodManager.HIDE_NOT_ALWAYS);
		}
		// Returning false leaves the touch unconsumed, so the view still handles it as usual.
		return false;
	}
}
