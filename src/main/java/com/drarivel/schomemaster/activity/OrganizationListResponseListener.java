/*
 * Handles the first-page reply of the organization list. It logs the JSON and parses it with a
 * type token so that DataInfo holds OrganizationEntity items. It then replaces the activity's page
 * count, organization list and adapter contents. The empty-state image follows whether the new
 * list is empty, and the pull-to-refresh indicator is completed at the end.
 */
package com.drarivel.schomemaster.activity;

import android.view.View;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schomemaster.chat.LogUtils;
import com.drarivel.schomemaster.entity.OrganizationEntity;
import com.drarivel.schomemaster.entity.ResponseEntity;

import java.lang.reflect.Type;

class OrganizationListResponseListener implements
		Response.Listener<String> {

	final NewOrganizationListActivity activity;
	
	OrganizationListResponseListener(NewOrganizationListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onResponse(String result) {
		handleResponse(result);
	}

	public void handleResponse(String response) {
		LogUtils.logJson(response);
		
		Gson gson = new Gson();
		// The token subclass captures ResponseEntity<OrganizationEntity>, so Gson builds typed
		// list items rather than maps.
		Type type = new OrganizationListTypeToken(this).getType();
		ResponseEntity<OrganizationEntity> responseEntity = gson.fromJson(response, type);
		if(responseEntity.isStatusSuccess()){
			activity.pageCount = responseEntity.DataInfo.getPageInfo().getTotalPage();
			activity.orgAdapter.clearItems();
			// The list is replaced rather than appended because this reply is the first page;
			// OrganizationMoreResponseListener later adds pages to this same field.
			activity.organizations = responseEntity.DataInfo.getListData();
			activity.orgAdapter.refreshItems(activity.organizations);
			if(!activity.organizations.isEmpty()){
				activity.noDataImage.setVisibility(View.GONE);
			}else{
				activity.noDataImage.setVisibility(View.VISIBLE);
			}
		}else{
			activity.showToast(responseEntity.getMessage());
			activity.orgList.onRefreshComplete();
		}
		// Completing the refresh here stops the pull-to-refresh spinner whatever the status was.
		activity.orgList.onRefreshComplete();
		
	}

}
