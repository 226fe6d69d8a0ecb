/*
 * Reloads the organization list on every change in the search box, first storing the trimmed text
 * as the activity's search term. Whitespace-only input becomes an empty term, so "  " searches the
 * same as no text at all.
 */
package com.drarivel.schomemaster.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class OrganizationSearchWatcher implements TextWatcher {

	final NewOrganizationListActivity activity;
	
	OrganizationSearchWatcher(NewOrganizationListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		if(TextUtils.isEmpty(activity.searchEdit.getText().toString().trim())){
			activity.searchText = "";
		}else{
			activity.searchText = activity.searchEdit.getText().toString().trim();
		}
		activity.loadOrganizations(true);
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		
		
	}

}
