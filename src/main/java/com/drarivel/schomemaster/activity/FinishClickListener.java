/*
 * Click handler that finishes the held FindTechActivity, which closes that screen.
 */
package com.drarivel.schomemaster.activity;

import android.view.View;

/**
 * 退出
 */
class FinishClickListener implements View.OnClickListener {
	final FindTechActivity activity;

	FinishClickListener(final FindTechActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
