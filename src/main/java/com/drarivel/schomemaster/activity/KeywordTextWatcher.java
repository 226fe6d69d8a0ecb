/*
 * Switches the location screen between map mode and search mode as the search box changes. Empty
 * text shows the map and OK button and hides the result list. Any text hides those, shows the
 * list, and starts a Baidu POI search in the activity's city.
 */
package com.drarivel.schomemaster.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.baidu.mapapi.search.poi.PoiCitySearchOption;

class KeywordTextWatcher implements TextWatcher {
	final LocationDemo activity;

	KeywordTextWatcher(LocationDemo activity){
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (s.length() <= 0)
		{	
			activity.mapLayout.setVisibility(View.VISIBLE);
			activity.poiListView.setVisibility(View.INVISIBLE);
			activity.okButton.setVisibility(View.VISIBLE);
		}
		else{
			// This runs on every keystroke, so each edit sends a new search. The keyword is read
			// and trimmed from searchEdit rather than from s, and always asks for page 0.
			activity.okButton.setVisibility(View.INVISIBLE);
		activity.mapLayout.setVisibility(View.INVISIBLE);
		activity.poiListView.setVisibility(View.VISIBLE);
		// 发起POI城市内检索请求
		activity.poiSearch.searchInCity((new PoiCitySearchOption()).city(activity.cityName)
				.keyword(activity.searchEdit.getText().toString().trim()).pageNum(0));
		}
		
	}

	@Override
	public void afterTextChanged(Editable s) {
	
	}

}
