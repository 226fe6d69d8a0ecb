/*
 * Refilters the city picker on every text change by passing the whole current text to
 * filterCities; the before and after callbacks do nothing.
 */
package com.drarivel.schomemaster.activity;

import android.text.Editable;
import android.text.TextWatcher;

class CitySearchWatcher implements TextWatcher {

	final PickCityActivity owner;

	CitySearchWatcher(PickCityActivity pickcityactivity) {
		owner = pickcityactivity;
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		owner.filterCities(s.toString());
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void afterTextChanged(Editable s) {
	}
}
