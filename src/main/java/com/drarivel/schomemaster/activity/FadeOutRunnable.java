/*
 * Last step after a dropped voice call, posted 200 ms after HandleCallErrorRunnable has written
 * the end-state text, so that text stays on screen for at least that long before this runs.
 */
package com.drarivel.schomemaster.activity;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.drarivel.schomemaster.R;

/**
 * Saves the call record and fades root_layout from opaque to transparent over 800 ms.
 */
class FadeOutRunnable implements Runnable {
    final HandleCallErrorRunnable parent;

    FadeOutRunnable(HandleCallErrorRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // The activity is reached through the parent runnable's listener.
        this.parent.listener.activity.saveCallRecord(0);

        Animation fadeOutAnimation = new AlphaAnimation(1.0f, 0);
        fadeOutAnimation.setDuration(800);
        this.parent.listener.activity.findViewById(R.id.root_layout)
                .startAnimation(fadeOutAnimation);
        this.parent.listener.activity.finish();
    }
}
