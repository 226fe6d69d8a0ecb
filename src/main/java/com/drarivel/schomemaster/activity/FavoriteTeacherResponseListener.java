package com.drarivel.schomemaster.activity;

import android.view.View;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schomemaster.entity.FavTeacherEntity;
import com.drarivel.schomemaster.entity.ResponseEntity;

import java.util.ArrayList;

/**
 * 获取收藏的老师的列表请求回调
 */
class FavoriteTeacherResponseListener implements Response.Listener {
	final FavoriteTeacherActivity activity;

	FavoriteTeacherResponseListener(FavoriteTeacherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object response) {
		parseFavoriteTeacherResponse((String) response);
	}

	/**
	 * 解析收藏的老师列表数据
	 */
	public void parseFavoriteTeacherResponse(String response) {
		Gson gson = new Gson();
		ResponseEntity<FavTeacherEntity> responseEntity = gson.fromJson(response,
				new FavTeacherResponseType(this).getType());

		// 请求老师数据成功
		if (responseEntity.isStatusSuccess()) {
			// favTeachers is replaced with the server list; a success without one leaves an empty
			// list, which the delete button walks.
			activity.favTeachers = responseEntity.DataInfo.getListData();
			if (activity.favTeachers == null) {
				activity.favTeachers = new ArrayList<FavTeacherEntity>();
			}
			// An empty list shows the no-data view and hides the list.
			if (activity.favTeachers.size() == 0) {
				activity.noDataTv.setVisibility(View.VISIBLE);
				activity.listView.setVisibility(View.GONE);
			} else {
				activity.listView.setVisibility(View.VISIBLE);
				activity.noDataTv.setVisibility(View.GONE);
			}
			// The pull-to-refresh animation is stopped on both paths.
			activity.favAdapter.refreshItems(activity.favTeachers);
			activity.listView.onRefreshComplete();
		} else {
			activity.noDataTv.setVisibility(View.VISIBLE);
			activity.listView.onRefreshComplete();
		}
	}
}
