/*
 * Walks the first-run path. The splash starts the guide after its delay, the guide's skip button
 * stays invisible until the last page is selected, and pressing the button starts the main screen.
 */
package com.drarivel.schomemaster;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;

import com.drarivel.schomemaster.activity.GuideActivity;
import com.drarivel.schomemaster.activity.MainActivity;
import com.drarivel.schomemaster.activity.SplashActivity;

/**
 * The order a new user meets: splash, guide, the main screen.
 */
public class StartTest extends AppScreens {

	@Test
	public void splashLeadsThroughTheGuideToTheMainScreen() {
		SplashActivity splash = open(SplashActivity.class);
		// Moves the looper clock three seconds ahead, so the splash's delayed start runs at once.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		GuideActivity guide = next(splash, GuideActivity.class);
		View pass = guide.findViewById(R.id.pass_guide_btn);
		assertEquals(View.INVISIBLE, pass.getVisibility());
		ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_vp);
		// Count - 1 is the last page: with three guide pages, this selects index 2. Reaching that
		// page is what shows the skip button.
		pager.setCurrentItem(pager.getAdapter().getCount() - 1);
		assertEquals(View.VISIBLE, pass.getVisibility());
		pass.performClick();
		next(guide, MainActivity.class);
	}
}
