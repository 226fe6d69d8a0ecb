/*
 * An animator listener that writes each animated value into MainActivity's task count text. The
 * animator must produce Integer values; animating from 0 to 3, for example, shows the count
 * stepping up to 3.
 */
package com.drarivel.schomemaster.activity;

import com.nineoldandroids.animation.ValueAnimator;

class UnreadCountListener implements ValueAnimator.AnimatorUpdateListener {

    final MainActivity activity;

    UnreadCountListener(final MainActivity activity) {
        super();
        this.activity = activity;
    }


    @Override
    public void onAnimationUpdate(final ValueAnimator pAnimation) {
        final int value = (Integer) pAnimation.getAnimatedValue();
        activity.taskNumText.setText(value + "");
    }
}
