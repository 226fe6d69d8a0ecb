/*
 * Supplies Gson with the List<CityEntity> type for parsing a city list; the picker owner is only
 * kept here.
 */
package com.drarivel.schomemaster.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schomemaster.entity.CityEntity;

import java.util.List;

class CityListTypeToken extends TypeToken<List<CityEntity>> {

	final PickCityActivity owner;

	CityListTypeToken(PickCityActivity pickcityactivity) {
		super();
		owner = pickcityactivity;
	}
}
