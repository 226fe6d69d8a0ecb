/*
 * Registers a fresh account, whose welcome message is unread, and opens the main screen. The test
 * then runs the message service that the screen starts. The service must store an unread count of
 * 1, and the badge on the main screen must show it.
 */
package com.drarivel.schomemaster.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.drarivel.schomemaster.AppScreens;
import com.drarivel.schomemaster.activity.MainActivity;
import com.drarivel.schomemaster.activity.StartAccountRegisterTest;
import com.drarivel.schomemaster.chat.PrefsUtils;
import com.drarivel.schomemaster.widget.BadgeView;

/**
 * The message service that the main screen starts: the unread system message count, kept and shown on the badge.
 */
public class BaseMessageCountTest extends AppScreens {


	/**
	 * Searches the view tree depth first and returns the first BadgeView met, or null when the
	 * tree holds none.
	 */
	private static BadgeView badge(View view) {
		if (view instanceof BadgeView) {
			return (BadgeView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				BadgeView found = badge(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void unreadSystemMessagesAreCountedAndShownOnTheMainScreen() {
		// a new account has its welcome message unread
		StartAccountRegisterTest.register(StartAccountRegisterTest.freshPhone(), "abc123");
		MainActivity main = open(MainActivity.class);
		// Robolectric records a service start without running it, so the test takes the intent and
		// runs the service itself with start id 1.
		Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(GetMsgService.class.getName(), start.getComponent().getClassName());
		Robolectric.buildService(GetMsgService.class, start).create().startCommand(0, 1);
		waitFor(() -> PrefsUtils.getInt(main, "KEY_NO_VIEW_COUNT", 0) == 1);
		BadgeView badge = badge(main.getWindow().getDecorView());
		// The badge shows only once the count has arrived; waiting for that keeps the text check
		// from running early.
		waitFor(() -> badge.getVisibility() == View.VISIBLE);
		assertEquals("1", badge.getText().toString());
	}
}
