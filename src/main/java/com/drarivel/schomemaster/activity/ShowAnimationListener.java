/*
 * Makes MainActivity's msgLayout VISIBLE as soon as the attached animation starts, so the bar is
 * drawn throughout; the end and repeat callbacks do nothing.
 */
package com.drarivel.schomemaster.activity;

import android.view.View;
import android.view.animation.Animation;

/**
 * Shows the message bar as its grow animation starts.
 */
class ShowAnimationListener implements Animation.AnimationListener {

	final MainActivity activity;

	ShowAnimationListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		activity.msgLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
