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
	 * Row 0 is ignored. Other rows return the city name as KEY_CITY_NAME and close the picker.
	 */
	public void onItemClick(AdapterView adapterview, View view, int position, long id) {
		if (position != 0) {
			CityEntity city = (CityEntity) owner.adapter.getItem(position);
			owner.showToast(city.getName());
			Intent resultIntent = new Intent();
			resultIntent.putExtra("KEY_CITY_NAME", city.getName());
			owner.setResult(Activity.RESULT_OK, resultIntent);
			owner.finish();
		}
	}
}
