/*
 * When the animation it is attached to ends, sets MainActivity's msgLayout to INVISIBLE, so the
 * bar keeps its layout space but is not drawn; the start and repeat callbacks do nothing.
 */
package com.drarivel.schomemaster.activity;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the message bar once its shrink animation ends.
 */
class HideAnimationListener implements Animation.AnimationListener {

	final MainActivity activity;

	HideAnimationListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.msgLayout.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
