/*
 * Handles a tap in the city picker's list by reading the CityEntity at that position from the
 * picker's adapter and showing its name in a toast.
 */
package com.drarivel.schomemaster.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.drarivel.schomemaster.entity.CityEntity;

class CityItemClickListener implements AdapterView.OnItemClickListener {

	final PickCityActivity owner;

	CityItemClickListener(PickCityActivity pickcityactivity) {
		owner = pickcityactivity;
	}

	/**
	 * A row returns the city name as KEY_CITY_NAME and closes the picker.
	 */
	public void onItemClick(AdapterView adapterview, View view, int position, long id) {
		// The position is used directly as the adapter index, with no header offset applied.
		CityEntity city = (CityEntity) owner.adapter.getItem(position);
		owner.showToast(city.getName());
		Intent resultIntent = new Intent();
		resultIntent.putExtra("KEY_CITY_NAME", city.getName());
		// The result is set before finish() so that the calling activity receives it.
		owner.setResult(Activity.RESULT_OK, resultIntent);
		owner.finish();
	}
}
