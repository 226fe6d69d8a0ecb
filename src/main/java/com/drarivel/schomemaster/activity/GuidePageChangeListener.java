/*
 * Page listener for the guide pager that shows the skip button only on the last page; on other
 * pages it hides the button but keeps its space.
 */
package com.drarivel.schomemaster.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
	final GuideActivity activity;

	GuidePageChangeListener(final GuideActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void onPageSelected(int state) {
		// 最后一页显示跳过按钮
		if (state == activity.guideAdapter.getCount() - 1) {
			activity.passGuideButton.setVisibility(View.VISIBLE);
		} else {
			activity.passGuideButton.setVisibility(View.INVISIBLE);
		}
	}
}
