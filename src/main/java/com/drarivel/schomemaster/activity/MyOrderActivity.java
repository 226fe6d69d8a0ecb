/*
 * Shows a paged order list in a pull-to-refresh list. The mode is chosen at start: if the
 * launching intent carries KEY_TEACHER_SUBJECT_ID, the list holds the class orders for that
 * subject; otherwise it holds the user's own orders. Pull-down calls loadOrders(true), which
 * resets to page 1. Pull-up calls loadOrders(false), which asks for the next page while pageIndex
 * is below totalPages. handleOrderResponse replaces the list and records totalPages,
 * handleMoreOrdersResponse appends to it, and both refresh the adapter and end the refresh
 * animation.
 */
package com.drarivel.schomemaster.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.api.ServerApi;
import com.drarivel.schomemaster.chat.LogUtils;
import com.drarivel.schomemaster.entity.MyOrderEntity;
import com.drarivel.schomemaster.entity.ResponseEntity;
import com.drarivel.schomemaster.widget.ArrayItemAdapter;
import com.drarivel.schomemaster.widget.pulltorefresh.PullToRefreshBase;
import com.drarivel.schomemaster.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */
public class MyOrderActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, Response.ErrorListener,
		PullToRefreshBase.OnRefreshListener<ListView> {
	private ImageButton backButton;
	PullToRefreshListView orderList;
	/**
	 * Backing list for the adapter. It is replaced on refresh and grown on paging, and onItemClick
	 * reads it for bounds and order codes.
	 */
	private List<MyOrderEntity> orders;
	private ArrayItemAdapter<MyOrderEntity> orderAdapter;

	/**
	 * 1-based page counter. It moves forward before a page request is sent and moves back one on a
	 * network error.
	 */
	private int pageIndex = 1;
	private int totalPages;
	private String teacherSubjectId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myorder);
		initViews();
		initData();
		bindListeners();
	}

	private void bindListeners() {
		orderList.setOnItemClickListener(this);
		// 设置刷新监听器
		orderList.setOnRefreshListener(this);
		backButton.setOnClickListener(this);
	}

	/**
	 * 加载订单数据
	 * 
	 * @param refresh
	 *            是否为刷新，true刷新，false加载更多
	 */
	private void loadOrders(boolean refresh) {
		if (refresh) {
			pageIndex = 1;
			// The fresh list and the adapter refresh below empty the screen at once, before the
			// first page answers.
			orders = new ArrayList<MyOrderEntity>();
			if (teacherMode) {
				// Teacher mode sends the subject id and uses OrderListResponseListener; the
				// ordinary path uses MyOrderListResponseListener. The paging branch below uses the
				// matching More listener types.
				ServerApi.getClassOrderList(pageIndex,
						teacherSubjectId, new OrderListResponseListener(
								this), this);
			} else {
				ServerApi.getOrderList(0, pageIndex, 1,
						new MyOrderListResponseListener(this), this);
			}
			onOrdersChanged(orders);
			orderAdapter.refreshItems(orders);
		} else {
			// Paging stops once pageIndex reaches totalPages. totalPages is set only by
			// handleOrderResponse, so a first page must have been handled before this test is
			// meaningful.
			if (pageIndex >= totalPages) {
				showToast("没有更多数据了~");
				orderList.onRefreshComplete();
			} else {
				// Incremented before the request, so the request asks for the next page.
				// onErrorResponse undoes this if the request fails.
				pageIndex++;
				if (teacherMode) {
					ServerApi.getClassOrderList(pageIndex,
							teacherSubjectId, new OrderMoreResponseListener(
									this), this);
				} else {
					ServerApi.getOrderList(0, pageIndex, 1,
							new MyOrderMoreResponseListener(this), this);
				}
			}
		}
	}

	void handleOrderResponse(String obj) {
		LogUtils.log(obj);
		ResponseEntity orderEntity = new Gson()
				.fromJson(
						obj,
						new OrderListTypeToken(this).getType());
		if (orderEntity.isStatusSuccess()) {
			// Stored so loadOrders(false) knows when to stop. For example, with 3 total pages,
			// pull-ups fetch pages 2 and 3, and the next pull-up only shows the toast.
			totalPages = orderEntity.DataInfo.getPageInfo().getTotalPage();
			orders = orderEntity.DataInfo.getListData();
			onOrdersChanged(orders);
			// Null or empty data shows the no-data label instead of a blank list.
			if (orders == null || orders.size() == 0) {
				noDataTv.setVisibility(View.VISIBLE);
			} else {
				noDataTv.setVisibility(View.GONE);
			}
			orderAdapter.refreshItems(orders);
			orderList.onRefreshComplete();
		} else {
			noDataTv.setVisibility(View.VISIBLE);
			orderList.onRefreshComplete();
			showToast(orderEntity.getMessage());
		}
	}

	final void handleMoreOrdersResponse(String obj) {
		LogUtils.log(obj);
		ResponseEntity orderEntity = new Gson()
				.fromJson(
						obj,
						new OrderPageTypeToken(this).getType());
		if (orderEntity.isStatusSuccess()) {
			onOrdersChanged(orderEntity.DataInfo.getListData());
			if (orderEntity.DataInfo.getListData() != null) {
				// New items are appended to the list set by the last refresh or first page. A null
				// page adds nothing.
				orders.addAll(orderEntity.DataInfo.getListData());
			}
			if (orders == null || orders.size() == 0) {
				noDataTv.setVisibility(View.VISIBLE);
			} else {
				noDataTv.setVisibility(View.GONE);
			}
			orderAdapter.refreshItems(orders);
			orderList.onRefreshComplete();
		} else {
			noDataTv.setVisibility(View.VISIBLE);
			orderList.onRefreshComplete();
			showToast(orderEntity.getMessage());
		}
	}

	/**
	 * 是否按传入的授课科目查询订单
	 */
	boolean teacherMode = false;

	private void initData() {
		teacherSubjectId = getIntent().getStringExtra(
				"KEY_TEACHER_SUBJECT_ID");
		// A non-empty subject id switches to teacher mode and retitles the screen. The id is kept
		// and sent with every later request.
		if (!TextUtils.isEmpty(teacherSubjectId)) {
			teacherMode = true;
			titleTv.setText(R.string.class_apply_list);
		}
		// The adapter starts with no items; rows appear only after a response refreshes it.
		orderAdapter = new OrderListAdapter(this, this, null,
				R.layout.list_item_order);
		orderList.setAdapter(orderAdapter);

	}

	private void onOrdersChanged(List<MyOrderEntity> orders) {
	}

	private TextView noDataTv;

	private TextView titleTv;

	private void initViews() {
		backButton = (ImageButton) findViewById(R.id.back_btn);
		orderList = (PullToRefreshListView) findViewById(R.id.order_list);
		noDataTv = (TextView) findViewById(R.id.no_data_tv);
		titleTv = (TextView) findViewById(R.id.title_tv);
		orderList.getViewTreeObserver().addOnGlobalLayoutListener(
				new OrderLayoutListener(this));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 0 is not an order row, so list positions sit one past adapter indexes; for
		// example, position 3 opens the item at index 2. The upper bound keeps taps beyond the
		// loaded orders from indexing out of range.
		if (position != 0 && position <= orders.size()) {
			// SubjectType 1, or any order in teacher mode, opens OrderDetailActivity with the
			// order code. Other types open the class detail screen with the subject id and its
			// status.
			if (orderAdapter.getItem(position - 1).SubjectType == 1
					|| teacherMode) {
				// 订单详情页
				Intent intent = new Intent(this, OrderDetailActivity.class);
				intent.putExtra("orderCode", orders.get(position - 1).OrderCode);
				startActivity(intent);
			} else {
				// 班课订单详情页
				Intent intent = new Intent(this,
						OrderClassDetailActivity.class);
				intent.putExtra("KEY_TEACHER_SUBJECT_ID", orderAdapter
						.getItem(position - 1).TeacherSubjectId);
				intent.putExtra("KEY_TEACHER_SUBJECT_STATUS", orderAdapter
						.getItem(position - 1).TeacherSubjectStatus);
				startActivity(intent);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		}
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		showToastRes(R.string.net_error);
		// A failed page request gives its page back so the next pull-up asks for it again.
		if (pageIndex > 1) {
			pageIndex--;
		}
		orderList.onRefreshComplete();
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		loadOrders(true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		loadOrders(false);
	}

}
