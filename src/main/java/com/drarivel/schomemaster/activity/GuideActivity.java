/*
 * Builds one centered TextView page per entry of PAGE_TEXTS, wraps the pages in a
 * CommonPagerAdapter and shows them in the pager. A GuidePageChangeListener holding this activity
 * receives page changes. passGuideButton starts invisible, and clicking it opens MainActivity.
 */
package com.drarivel.schomemaster.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.widget.CommonPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Intro pages shown after the splash; the pass button appears on the last page and opens the main
 * screen.
 */
public class GuideActivity extends BaseActivity {

	/**
	 * One page per entry, in this order, so adding an entry adds a page.
	 */
	private static final String[] PAGE_TEXTS = { "找任务：身边的家教任务随时抢", "管课程：课程、班级和订单一目了然",
			"聊家长：与家长在线沟通" };

	PagerAdapter guideAdapter;
	View passGuideButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		ViewPager viewPager = (ViewPager) findViewById(R.id.guide_vp);
		passGuideButton = findViewById(R.id.pass_guide_btn);
		// Hidden until the last page is selected.
		passGuideButton.setVisibility(View.INVISIBLE);
		passGuideButton.setOnClickListener(this);
		// The pages are plain TextViews built in code, so no page layout is inflated.
		List<View> pages = new ArrayList<View>();
		for (String text : PAGE_TEXTS) {
			TextView page = new TextView(this);
			page.setGravity(Gravity.CENTER);
			page.setTextSize(20);
			page.setText(text);
			pages.add(page);
		}
		guideAdapter = new CommonPagerAdapter(pages);
		viewPager.setAdapter(guideAdapter);
		// setOnPageChangeListener keeps a single listener, so a later call would replace this one.
		viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pass_guide_btn:
			// The guide does not stay in the back stack.
			openActivity(MainActivity.class, true);
			break;
		default:
			break;
		}
	}
}
