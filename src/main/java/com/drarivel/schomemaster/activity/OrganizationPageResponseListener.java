/*
 * Handles a page reply that replaces the whole organization list. On success it updates totalPage,
 * clears the adapter, adopts the reply's list as the activity's organizations and toggles the
 * empty-state image. On failure it toasts the server message.
 */
package com.drarivel.schomemaster.activity;

import android.view.View;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schomemaster.entity.OrganizationEntity;
import com.drarivel.schomemaster.entity.ResponseEntity;
import com.drarivel.schomemaster.chat.LogUtils;

class OrganizationPageResponseListener implements Response.Listener {

	final OrganizationListActivity owner;

	OrganizationPageResponseListener(OrganizationListActivity organizationlistactivity) {
		owner = organizationlistactivity;
	}

	@Override
	public void onResponse(Object object) {
		handleResponse((String) object);
	}

	public void handleResponse(String response) {
		LogUtils.debug(response);
		Gson gson = new Gson();
		ResponseEntity<OrganizationEntity> result = gson.fromJson(response, new OrganizationPageTypeToken(this).getType());
		if (result.isStatusSuccess()) {
			owner.totalPage = result.DataInfo.getPageInfo().getTotalPage();
			// Clearing before the new list is passed in means no items from earlier loads remain.
			owner.adapter.clearItems();
			owner.organizations = result.DataInfo.getListData();
			owner.adapter.refreshItems(owner.organizations);
			// getListData() must be non-null here. For example, 0 items makes the no-data image
			// visible and 3 items hides it with GONE.
			if (owner.organizations.isEmpty()) {
				owner.noDataImage.setVisibility(View.VISIBLE);
			} else {
				owner.noDataImage.setVisibility(View.GONE);
			}
		} else {
			owner.showToast(result.getMessage());
			// On failure onRefreshComplete() runs twice, here and again after the if/else.
			owner.listView.onRefreshComplete();
		}
		owner.listView.onRefreshComplete();
	}
}
