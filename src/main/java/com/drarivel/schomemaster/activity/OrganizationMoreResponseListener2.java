/*
 * Handles a further page of organizations. On success it updates totalPage, appends the page's
 * items to the activity's organizations list and gives the grown list to the adapter. On failure
 * it toasts the server message.
 */
package com.drarivel.schomemaster.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schomemaster.entity.OrganizationEntity;
import com.drarivel.schomemaster.entity.ResponseEntity;
import com.drarivel.schomemaster.chat.LogUtils;

class OrganizationMoreResponseListener2 implements Response.Listener {

	final OrganizationListActivity owner;

	OrganizationMoreResponseListener2(OrganizationListActivity organizationlistactivity) {
		owner = organizationlistactivity;
	}

	@Override
	public void onResponse(Object object) {
		handleResponse((String) object);
	}

	public void handleResponse(String response) {
		LogUtils.debug(response);
		Gson gson = new Gson();
		ResponseEntity<OrganizationEntity> result = gson.fromJson(response, new OrganizationMoreTypeToken2(this).getType());
		if (result.isStatusSuccess()) {
			owner.totalPage = result.DataInfo.getPageInfo().getTotalPage();
			// A page without list data keeps the existing items, and the adapter is still
			// refreshed.
			if (result.DataInfo.getListData() != null) {
				owner.organizations.addAll(result.DataInfo.getListData());
			}
			owner.adapter.refreshItems(owner.organizations);
		} else {
			owner.showToast(result.getMessage());
		}
		// Runs after both branches so the pull-to-refresh indicator always stops.
		owner.listView.onRefreshComplete();
	}
}
