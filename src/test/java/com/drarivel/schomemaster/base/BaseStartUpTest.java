/*
 * Checks the start-up work that runs two seconds after the main screen opens. The location stub is
 * handed a fix and the main looper is advanced past the delay. The fix must then be stored as the
 * located city and coordinates. A fresh user with no chosen city takes the located city, which
 * also reaches the server and comes back at the next login; a city already chosen is kept.
 */
package com.drarivel.schomemaster.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;

import android.os.Looper;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.drarivel.schomemaster.AppScreens;
import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.activity.MainActivity;
import com.drarivel.schomemaster.activity.StartAccountRegisterTest;
import com.drarivel.schomemaster.chat.PrefsUtils;

/**
 * The deferred start-up: two seconds after the main screen shows, the device is located; a user who chose no city gets
 * the located one, on the screen and at the server.
 */
public class BaseStartUpTest extends AppScreens {

	@After
	public void noPosition() {
		LocationClient.setLocation(null);
	}

	/** The main screen, left until the start-up tasks have located the device */
	private static MainActivity startedMain() {
		LocationClient.setLocation(new BDLocation(29.718, 115.996, 30, "九江"));
		MainActivity main = open(MainActivity.class);
		// Nothing has started right after opening; the start-up waits for its delay.
		assertFalse(App.getInstance().appStarted);
		// 2100 ms covers the two-second delay with a margin. The stub posts its fix to the main
		// looper, so the fix is delivered within the same idling.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
		assertTrue(App.getInstance().appStarted);
		assertEquals("九江", PrefsUtils.getString(main, "PREF_KEY_LOCATED_CITY"));
		// The coordinates are stored as floats, so they are compared as floats with no tolerance.
		assertEquals(29.718f, PrefsUtils.getFloat(main, "PREF_KEY_LAT", 0), 0);
		assertEquals(115.996f, PrefsUtils.getFloat(main, "PREF_KEY_LNG", 0), 0);
		return main;
	}

	private static String city(MainActivity main) {
		return ((TextView) main.findViewById(R.id.city_tv)).getText().toString();
	}

	@Test
	public void theLocatedCityBecomesTheUsersCity() {
		String phone = StartAccountRegisterTest.freshPhone();
		StartAccountRegisterTest.register(phone, "abc123");
		MainActivity main = startedMain();
		assertEquals("九江", city(main));
		assertEquals("九江", PrefsUtils.getString(main, "PREF_KEY_CHOOOSED_CITY"));
		// Forgetting the user and logging in again makes the city come back from the server, not
		// from the device.
		StartAccountRegisterTest.forgetUser();
		login(phone, "abc123");
		assertEquals("九江", App.getUserInfo().getCity());
	}

	@Test
	public void aChosenCityStaysWhereverTheDeviceIs() {
		// No account is registered here; the preference alone decides the city.
		PrefsUtils.putString(App.getAppContext(), "PREF_KEY_CHOOOSED_CITY", "南昌");
		MainActivity main = startedMain();
		assertEquals("南昌", city(main));
		assertEquals("南昌", PrefsUtils.getString(main, "PREF_KEY_CHOOOSED_CITY"));
	}
}
