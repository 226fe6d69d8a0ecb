/*
 * Press-and-hold recording control: touch down starts recording on the rob-task screen, and
 * lifting the finger or a cancelled gesture stops it.
 */
package com.drarivel.schomemaster.activity;

import android.view.MotionEvent;
import android.view.View;

class RobTaskTouchListener implements View.OnTouchListener {
	final RobTaskActivity activity;
	
	RobTaskTouchListener(RobTaskActivity paramRobTaskActivity) {
		activity = paramRobTaskActivity;
	}
	
	public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
		switch (paramMotionEvent.getAction()) {
			case MotionEvent.ACTION_DOWN:
				activity.startRecording();
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				activity.stopRecording();
				break;
			default:
				break;
		}
		// Returning false leaves the event unconsumed, so the view's own touch and click handling
		// still runs.
		return false;
	}
}
