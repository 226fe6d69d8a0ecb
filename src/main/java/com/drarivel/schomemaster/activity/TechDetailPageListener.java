/*
 * Receives page-change events from a ViewPager on the teacher detail screen and takes no action
 * for any of them.
 */
package com.drarivel.schomemaster.activity;

import android.support.v4.view.ViewPager;

class TechDetailPageListener
		implements ViewPager.OnPageChangeListener {
	final TechDetailActivity activity;

	TechDetailPageListener(TechDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
