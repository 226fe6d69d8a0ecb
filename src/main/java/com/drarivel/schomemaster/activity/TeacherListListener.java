/*
 * Parses one page of the teacher list for FindTechActivity. On success it stores the total page
 * count in pageLimit, advances currentPage, stops the refresh indicator, and then either replaces
 * or appends the adapter items. On failure, or when the parse gives null, it only stops
 * refreshing. The raw reply is logged in both cases.
 */
package com.drarivel.schomemaster.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schomemaster.chat.LogUtils;
import com.drarivel.schomemaster.entity.ResponseEntity;
import com.drarivel.schomemaster.entity.TeacherEntity;

import java.util.List;

/**
 * 获取老师列表结果监听
 */
class TeacherListListener implements Response.Listener<String> {
	final FindTechActivity activity;
	/**
	 * Chooses between replacing the list and appending the loaded page.
	 */
	private final boolean refresh;

	TeacherListListener(final FindTechActivity activity, boolean refresh) {
		super();
		this.activity = activity;
		this.refresh = refresh;
	}
	
	@Override
	public void onResponse(String response) {
		handleResponse(response);
	}
	
	public void handleResponse(String response) {
		ResponseEntity<TeacherEntity> info = new Gson().fromJson(response, new TeacherListType().getType());
		if(info != null && info.isStatusSuccess()) {
			List<TeacherEntity> teacherList = info.getDataInfo().getListData();
			if(!teacherList.isEmpty()) {
				System.out.println(teacherList.get(0).toString());
			}
			activity.pageLimit = info.getDataInfo().getPageInfo().getTotalPage();
			// currentPage moves only on success, so a failed load leaves it unchanged.
			activity.currentPage++;
			activity.stopRefresh();
			if(refresh) {
				activity.teacherAdapter.refreshItems(teacherList);
			} else {
				activity.teacherAdapter.addItems(teacherList);
			}
		} else {
			activity.stopRefresh();
		}
		LogUtils.debug(response);
	}
}
