package com.drarivel.schomemaster.activity;

import android.support.v4.view.ViewPager;

/**
 * Every page callback is empty.
 */
class TechDetailPageListener
		implements ViewPager.e {
	final TechDetailActivity activity;

	TechDetailPageListener(TechDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(int position) {
	}

	@Override
	public void a(int position, float offset, int offsetPixels) {
	}

	@Override
	public void b(int state) {
	}
}
