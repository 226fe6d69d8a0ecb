/*
 * Tests LocationDemo, the map screen behind the profile's address row. LocationClient.setLocation
 * sets the position the location client reports, and the @After method clears it. In the first
 * test the map lists places near that position, and tapping one sends it to the server, updates
 * the cached user's coordinates and returns the place name to the profile's address field. In the
 * second test there is no position: ok is refused, and the search box switches between the results
 * list and the map.
 */
package com.drarivel.schomemaster.activity;

import static com.drarivel.schomemaster.activity.StartAccountRegisterTest.freshPhone;
import static com.drarivel.schomemaster.activity.StartAccountRegisterTest.home;
import static com.drarivel.schomemaster.activity.StartAccountRegisterTest.register;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.search.core.PoiInfo;
import com.drarivel.schomemaster.AppScreens;
import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.base.App;

/**
 * The address on the map: the device's position, the places near it or found by name, the one chosen sent to the server.
 */
public class StartAccountLocationTest extends AppScreens {

	/**
	 * The position is set through a static call, so it is cleared after every test; otherwise
	 * later tests would still see a position.
	 */
	@After
	public void noPosition() {
		LocationClient.setLocation(null);
	}

	@Test
	public void aPlaceNearThePositionBecomesTheProfileAddress() {
		register(freshPhone(), "abc123");
		home();
		// The position is set before the form opens, so the map screen started from it finds the
		// position.
		LocationClient.setLocation(new BDLocation(28.6797, 115.9097, 30, "南昌"));
		ProfileSettingActivity profile = open(ProfileSettingActivity.class);
		click(profile, R.id.my_address_ll);
		// The intent is taken from the queue and opened by hand; the same request is later used to
		// route the map's result back to the profile.
		Intent request = shadowOf(profile).getNextStartedActivity();
		LocationDemo map = open(LocationDemo.class, request);
		// Nearby places arrive asynchronously, so the test waits for the list to fill before
		// reading it.
		waitFor(() -> !map.poiList.isEmpty());
		assertEquals("八一广场", map.poiList.get(0).name);
		PoiInfo place = map.poiList.get(1);
		// Tapping row 1 picks the second place and by itself sends it; no ok press is needed.
		map.mapListView.performItemClick(null, 1, 1);
		waitFor(map::isFinishing);
		assertEquals("位置更新成功", ShadowToast.getTextOfLatestToast());
		// The cached user keeps its coordinates as floats, so the place's double is narrowed
		// before an exact comparison with zero delta.
		assertEquals((float) place.location.latitude, App.getUserInfo().getLat(), 0);
		assertEquals((float) place.location.longitude, App.getUserInfo().getLng(), 0);
		assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
		shadowOf(profile).receiveResult(request, Activity.RESULT_OK, shadowOf(map).getResultIntent());
		assertEquals(place.name, ((EditText) profile.findViewById(R.id.address_desp_et)).getText().toString());
	}

	@Test
	public void withoutAFixNothingIsSentAndSearchesAnswerByCity() {
		LocationDemo map = open(LocationDemo.class);
		// With no position and no place chosen, ok is refused with a toast.
		click(map, R.id.ok_imgBtn);
		assertEquals("请选择位置", ShadowToast.getTextOfLatestToast());
		// While a search has results, the results list is visible and ok is hidden.
		type(map, R.id.top_edit, "滕王");
		waitFor(() -> !map.searchResults.isEmpty());
		assertEquals("滕王阁", map.searchResults.get(0).name);
		assertEquals(View.VISIBLE, map.poiListView.getVisibility());
		assertEquals(View.INVISIBLE, map.okButton.getVisibility());
		type(map, R.id.top_edit, "浔阳");
		// A place found in another city gives a toast naming that city, and a search with no match
		// gives another toast; each wait matches the exact text.
		waitFor(() -> "在九江,找到结果".equals(ShadowToast.getTextOfLatestToast()));
		type(map, R.id.top_edit, "火星");
		waitFor(() -> "未找到结果".equals(ShadowToast.getTextOfLatestToast()));
		// Clearing the box brings back the map and the ok button.
		type(map, R.id.top_edit, "");
		assertEquals(View.VISIBLE, map.mapLayout.getVisibility());
		assertTrue(map.okButton.getVisibility() == View.VISIBLE);
	}
}
