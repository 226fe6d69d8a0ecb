package com.drarivel.schomemaster.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.api.ServerApi;
import com.drarivel.schomemaster.entity.MessageEntity;
import com.drarivel.schomemaster.entity.ResponseEntity;
import com.drarivel.schomemaster.widget.pulltorefresh.PullToRefreshBase;
import com.drarivel.schomemaster.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息：分页列表，下拉刷新、上拉加载更多，可清空。Shows BaseFragment's default layout.
 */
public class SystemMessageFragment extends BaseFragment implements View.OnClickListener,
		Response.ErrorListener, PullToRefreshBase.OnRefreshListener2<ListView> {
	PullToRefreshListView refreshListView;
	View loadingView;
	View emptyView;
	SystemMessageAdapter adapter;
	List<MessageEntity> messageList = new ArrayList<MessageEntity>();
	/** The last page reply; its page index tells which page comes next */
	ResponseEntity<MessageEntity> responseEntity;
	int totalPage;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		View view = getView();
		refreshListView = (PullToRefreshListView) view.findViewById(R.id.message_list);
		loadingView = view.findViewById(R.id.pb);
		emptyView = view.findViewById(R.id.no_data_tv);
		adapter = new SystemMessageAdapter(getActivity());
		refreshListView.setAdapter(adapter);
		refreshListView.setOnRefreshListener(this);
		view.findViewById(R.id.clear_message_tv).setOnClickListener(this);
		refresh(true);
	}

	/**
	 * first loads page 1 afresh; otherwise the page after the last one loaded, while pages remain.
	 */
	void refresh(boolean first) {
		if (first) {
			messageList.clear();
			responseEntity = null;
			ServerApi.getSysMessage("1", new SystemMessageResponseListener(this), this);
			return;
		}
		int page = responseEntity == null ? 0 : responseEntity.getDataInfo().getPageInfo().getCurrentPageIndex();
		if (page >= totalPage) {
			showToast("没有更多数据了~");
			refreshListView.onRefreshComplete();
		} else {
			ServerApi.getSysMessage((page + 1) + "", new SystemMessageResponseListener(this), this);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.clear_message_tv) {
			ServerApi.clearSysMessage(new SystemMessageDeleteListener(this), this);
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		refresh(true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		refresh(false);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		loadingView.setVisibility(View.GONE);
		refreshListView.onRefreshComplete();
		showToastById(R.string.net_error);
	}
}
