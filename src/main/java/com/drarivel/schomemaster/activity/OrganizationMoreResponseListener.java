/*
 * Handles a load-more reply for the organization list. The parsed page is appended to the
 * activity's organizations, the page count is updated, and the adapter is refreshed with the whole
 * list. On failure it shows the server's message; in both cases the pull-to-refresh indicator is
 * completed.
 */
package com.drarivel.schomemaster.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schomemaster.chat.LogUtils;
import com.drarivel.schomemaster.entity.OrganizationEntity;
import com.drarivel.schomemaster.entity.ResponseEntity;

import java.lang.reflect.Type;

class OrganizationMoreResponseListener implements
		Response.Listener<String> {

	final NewOrganizationListActivity activity;
	
	OrganizationMoreResponseListener(NewOrganizationListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onResponse(String result) {
		handleResponse(result);
	}

	public void handleResponse(String response) {
		LogUtils.logJson(response);
		
		Gson gson = new Gson();
		Type type = new OrganizationMoreTypeToken(this).getType();
		ResponseEntity<OrganizationEntity> responseEntity = gson.fromJson(response, type);
		if(responseEntity.isStatusSuccess()){
			activity.pageCount = responseEntity.DataInfo.getPageInfo().getTotalPage();
			// A page with no list data leaves the list unchanged, but the page count is still
			// updated and the adapter still refreshed.
			if(responseEntity.DataInfo.getListData() != null){
				// Appending relies on organizations having been set by a first-page load: with 10
				// items held and 10 returned, the adapter then shows 20.
				activity.organizations.addAll(responseEntity.DataInfo.getListData());
			}
			activity.orgAdapter.refreshItems(activity.organizations);
		}else{
			activity.showToast(responseEntity.getMessage());
		}
		activity.orgList.onRefreshComplete();
		
	}

}
