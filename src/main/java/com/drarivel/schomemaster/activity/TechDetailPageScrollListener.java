/*
 * Moves the tab indicator along with the ViewPager and refreshes the class list each time a page
 * becomes selected.
 */
package com.drarivel.schomemaster.activity;

import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;

class TechDetailPageScrollListener
		implements ViewPager.OnPageChangeListener {
	final TechDetailActivity activity;

	TechDetailPageScrollListener(TechDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int i) {
		activity.classAdapter.notifyDataSetChanged();
	}

	@Override
	public void onPageScrolled(int i, float v, int i2) {
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.activity.tabStrip
				.getLayoutParams();
		// The margin is the page index times the tab width plus one third of the pixel offset,
		// using integer division. With page 1, tabWidth 200 and offset 300, the margin is 200 +
		// 100 = 300.
		layoutParams.leftMargin = (i
				* this.activity.tabWidth + i2 / 3);
		this.activity.tabStrip.setLayoutParams(layoutParams);
	}

	@Override
	public void onPageScrollStateChanged(int i) {
	}
}
