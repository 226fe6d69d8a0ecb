/*
 * Click handler that sends a fixed recommendation text through the share screen's sendText, with
 * option 0.
 */
package com.drarivel.schomemaster.activity;

import android.view.View;

class ShareOptionZeroClickListener implements View.OnClickListener {
	final ShareAcitvity activity;
	
	ShareOptionZeroClickListener(ShareAcitvity paramShareAcitvity) {
		activity = paramShareAcitvity;
	}
	
	public void onClick(View paramView) {
		activity.sendText("这是我们家王老师，强烈推荐", 0);
	}
}
