/*
 * Fades the splash image in from fully transparent to opaque over two seconds, then opens
 * GuideActivity from the end-of-animation callback. The activity listens to its own animation, and
 * the start and repeat callbacks do nothing.
 */
package com.drarivel.schomemaster.activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.drarivel.schomemaster.R;

public class SplashActivity extends BaseActivity implements Animation.AnimationListener {

	private ImageView splashIv;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		findViews();
		startFadeAnimation();
		initOther();
	}

	private void initOther() {

	}

	private void startFadeAnimation() {
		AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
		alphaAnimation.setDuration(2000);
		// With a repeat count of 0 the fade plays once, so onAnimationEnd fires once and
		// GuideActivity is opened once.
		alphaAnimation.setRepeatCount(0);
		alphaAnimation.setAnimationListener(this);
		// This needs splashIv, so onCreate must call findViews() before this method.
		splashIv.startAnimation(alphaAnimation);
	}

	private void findViews() {
		splashIv = (ImageView) findViewById(R.id.splash_iv);
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		openActivity(GuideActivity.class, true);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}

}
