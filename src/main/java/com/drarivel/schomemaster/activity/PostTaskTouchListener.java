/*
 * Ties press and release on a view to voice recording in the post task activity.
 */
package com.drarivel.schomemaster.activity;

import android.view.MotionEvent;
import android.view.View;

class PostTaskTouchListener implements View.OnTouchListener {

	final PostTaskActivity owner;

	PostTaskTouchListener(PostTaskActivity posttaskactivity) {
		owner = posttaskactivity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Press starts recording; release or cancel stops it.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			owner.startRecording();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			owner.stopRecording();
			break;
		default:
		}
		// Returning false leaves the event unconsumed, so the view's own touch handling still
		// runs.
		return false;
	}
}
