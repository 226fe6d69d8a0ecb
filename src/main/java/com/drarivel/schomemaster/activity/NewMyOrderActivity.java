/*
 * Shows a paged, pull-to-refresh list of the user's orders, filtered by one of five status tabs
 * and, for users whose getIsTsAdmin() is 1, by a switch between their own and organization orders.
 * Every load goes through loadOrders, which calls ServerApi.getOrderList with organizationFlag, a
 * page number and flagSelect. A page-one reply goes to handleOrderResponse, a later-page reply
 * goes to handleMoreOrders, and network failures go to onErrorResponse. These paths share the
 * orders list, pageIndex and totalPage, and the adapter is refreshed from orders each time.
 * Tapping a row opens a detail or refund screen chosen from the row's subject type and status
 * text.
 */
package com.drarivel.schomemaster.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.api.ServerApi;
import com.drarivel.schomemaster.base.App;
import com.drarivel.schomemaster.chat.LogUtils;
import com.drarivel.schomemaster.entity.MyOrderEntity;
import com.drarivel.schomemaster.entity.ResponseEntity;
import com.drarivel.schomemaster.widget.ArrayItemAdapter;
import com.drarivel.schomemaster.widget.pulltorefresh.PullToRefreshBase;
import com.drarivel.schomemaster.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewMyOrderActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, Response.ErrorListener,
		PullToRefreshBase.OnRefreshListener<ListView> {
	// 订单列表
	private List<MyOrderEntity> orders;
	// 标签
	private TextView tabTv1, tabTv2, tabTv3, tabTv4, tabTv5, titleView, noDataView;
	// 底下的横线
	private View flagViewOne, flagViewTwo, flagViewThree, flagViewFour,
			flagViewFive;
	// 我的订单按钮、机构订单按钮
	private Button myOrderButton, organizationOrderButton;
	// 顶部机构切换头
	private LinearLayout topLayout;
	// 后退按钮、搜索按钮
	private ImageButton backButton,searchButton;
	// 刷新列表
	PullToRefreshListView orderList;

	/**
	 * flagSelect is the status tab index 0 to 4, sent to the server and matching tabTv1 to tabTv5.
	 * organizationFlag is 0 for my orders and 1 for organization orders, and it is also passed to
	 * the search screen.
	 */
	private int flagSelect = 0,organizationFlag = 0;// 选中项
	// 订单的适配器
	private ArrayItemAdapter<MyOrderEntity> orderAdapter;
	// 分页参数
	private int totalPage, pageIndex = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_my_order);
		// initViews fills every view field that initData and bindListeners dereference, so it has
		// to run first.
		initViews();
		initData();
		bindListeners();
	}

	/**
	 * The activity itself receives all these clicks and dispatches on the view id in onClick.
	 */
	private void bindListeners() {
		orderList.setOnItemClickListener(this);
		orderList.setOnRefreshListener(this);
		backButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		
		tabTv1.setOnClickListener(this);
		tabTv2.setOnClickListener(this);
		tabTv3.setOnClickListener(this);
		tabTv4.setOnClickListener(this);
		tabTv5.setOnClickListener(this);
		myOrderButton.setOnClickListener(this);
		organizationOrderButton.setOnClickListener(this);
	}

	private void initViews() {
		tabTv1 = (TextView) findViewById(R.id.order_tv1);
		tabTv2 = (TextView) findViewById(R.id.order_tv2);
		tabTv3 = (TextView) findViewById(R.id.order_tv3);
		tabTv4 = (TextView) findViewById(R.id.order_tv4);
		tabTv5 = (TextView) findViewById(R.id.order_tv5);
		flagViewOne = findViewById(R.id.order_flag_view_one);
		flagViewTwo = findViewById(R.id.order_flag_view_two);
		flagViewThree = findViewById(R.id.order_flag_view_three);
		flagViewFour = findViewById(R.id.order_flag_view_four);
		flagViewFive = findViewById(R.id.order_flag_view_five);

		myOrderButton = (Button) findViewById(R.id.myorder_btn);
		organizationOrderButton = (Button) findViewById(R.id.organization_order_btn);
		topLayout = (LinearLayout) findViewById(R.id.order_top_viewll);

		backButton = (ImageButton) findViewById(R.id.back_btn);
		searchButton = (ImageButton) findViewById(R.id.search_btn);

		orderList = (PullToRefreshListView) findViewById(R.id.order_list);
		noDataView = (TextView) findViewById(R.id.no_data_tv);
		titleView = (TextView) findViewById(R.id.title_tv);

		orderList.getViewTreeObserver().addOnGlobalLayoutListener(
				new NewOrderLayoutListener(this));
	}

	private void initData() {
		// Admins get the switch shown with "my orders" preselected, which matches
		// organizationFlag's initial value of 0.
		if (App.getUserInfo().getIsTsAdmin() == 1) {
			topLayout.setVisibility(View.VISIBLE);
			myOrderButton.setSelected(true);
		}
		// The first tab is marked active to match flagSelect's initial value of 0.
		tabTv1.setSelected(true);
		flagViewOne.setVisibility(View.VISIBLE);

		// The adapter starts with no items; the loadOrders call in onResume supplies the first
		// page.
		orderAdapter = new NewOrderListAdapter(this, this, null,
				R.layout.list_item_order);
		orderList.setAdapter(orderAdapter);
	}

	/**
	 * Handles a page-one reply by replacing orders with the returned list, so a refresh never
	 * mixes old and new pages.
	 */
	void handleOrderResponse(String response) {
		LogUtils.log(response);
		ResponseEntity responseEntity = new Gson().fromJson(
				response, new NewOrderListTypeToken(this)
						.getType());
		// 使用json和我的实体类把json转成实体类，然后我就可以对实体类进行取值了
		// The tab counts update only on success, so a failed response leaves the last shown
		// counts.
		if (responseEntity.isStatusSuccess()) {
			// totalPage is read only here, so paging in loadOrders relies on a page-one reply
			// having set it.
			totalPage = responseEntity.DataInfo.getPageInfo().getTotalPage();
			updateTabCounts(response);

			orders = responseEntity.DataInfo.getListData();
			showOrders(orders);

			// A null or empty list shows the empty-state text, and clearItems empties the adapter
			// before refreshItems receives that possibly null list.
			if (orders == null || orders.size() == 0) {
				noDataView.setVisibility(View.VISIBLE);
				orderAdapter.clearItems();
			} else {
				noDataView.setVisibility(View.GONE);
			}
			orderAdapter.refreshItems(orders);
			// onRefreshComplete is called on both branches, so the pull indicator stops whether or
			// not the reply succeeded.
			orderList.onRefreshComplete();
		} else {
			noDataView.setVisibility(View.VISIBLE);
			orderList.onRefreshComplete();
			showToast(responseEntity.getMessage());
		}
	}

	/**
	 * Reads per-status counts from the reply's ExtData object and writes them into tab labels two
	 * to five; keys "1" to "4" map to those tabs, so a value of 3 under "1" gives 待支付(3). Key "0"
	 * is read as well, so it must also be present. A missing key or a body that is not JSON throws
	 * JSONException, which is printed, and no label changes because the texts are set only after
	 * every read succeeds.
	 */
	private void updateTabCounts(String response) {
		try {
			JSONObject jsonObject = new JSONObject(response);
			JSONObject extData = jsonObject.getJSONObject("ExtData");
			extData.getInt("0");
			int orderWaitPayCount = extData.getInt("1");// 统计待支付
			int orderUseCount = extData.getInt("2");// 统计进行中
			int orderHaveDoneCount = extData.getInt("3");// 统计已完成
			int orderCancelCount = extData.getInt("4");// 统计退款中

			tabTv2.setText("待支付(" + orderWaitPayCount + ")");
			tabTv3.setText("进行中(" + orderUseCount + ")");
			tabTv4.setText("已完成(" + orderHaveDoneCount + ")");
			tabTv5.setText("退款中(" + orderCancelCount + ")");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Handles a later-page reply. pageIndex advances only here, on success, so a failed request
	 * leaves it at the last page actually loaded; the new rows are appended to orders.
	 */
	final void handleMoreOrders(String response) {
		LogUtils.log(response);
		ResponseEntity responseEntity = new Gson().fromJson(
				response, new NewOrderPageTypeToken(this)
						.getType());
		if (responseEntity.isStatusSuccess()) {
			updateTabCounts(response);

			// Example: with totalPage 3 after page 1, this reply was for page 2 and pageIndex
			// becomes 2; the next pull-up asks for page 3, and the one after that shows the
			// no-more toast.
			pageIndex++;
			showOrders(responseEntity.DataInfo.getListData());
			// A null page adds nothing, but the adapter is still refreshed and the pull is still
			// ended.
			if (responseEntity.DataInfo.getListData() != null) {
				orders.addAll(responseEntity.DataInfo.getListData());
			}
			if(orders!=null && orders.size()!=0){
				noDataView.setVisibility(View.GONE);
			}else{
				noDataView.setVisibility(View.VISIBLE);
			}
			orderAdapter.refreshItems(orders);
			orderList.onRefreshComplete();
		} else {
			noDataView.setVisibility(View.VISIBLE);
			orderList.onRefreshComplete();
			showToast(responseEntity.getMessage());
		}
	}

	private void showOrders(final List<MyOrderEntity> myOrders) {

	}

	/**
	 * Pulling down reloads page one; pulling up in onPullUpToRefresh asks for the next page.
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		loadOrders(true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		loadOrders(false);
	}

	/**
	 * A network failure only shows a toast and ends the pull; pageIndex and orders stay as they
	 * were.
	 */
	@Override
	public void onErrorResponse(VolleyError error) {
		showToastRes(R.string.net_error);
		System.out.println(error);
		orderList.onRefreshComplete();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		// Switching between my orders and organization orders reloads page one with the new flag
		// and keeps the current status tab.
		case R.id.myorder_btn:
			organizationFlag = 0;
			myOrderButton.setSelected(true);
			organizationOrderButton.setSelected(false);
			loadOrders(true);

			break;
		case R.id.organization_order_btn:
			organizationFlag = 1;
			myOrderButton.setSelected(false);
			organizationOrderButton.setSelected(true);

			loadOrders(true);
			break;
		// The search screen receives the current organizationFlag so that it searches the same
		// order scope.
		case R.id.search_btn:
			Intent intent = new Intent(this,SearchActivity.class);
			intent.putExtra("KEY_FLAG_ORGANIZATION", organizationFlag);
			startActivity(intent);
			break;
		// Each tab branch acts only when that tab is not already selected, so tapping the active
		// tab does nothing. Otherwise it stores the tab index, reloads page one, and moves the
		// underline and the selected state to that tab.
		case R.id.order_tv1:
			if (flagSelect != 0) {
				flagSelect = 0;
				loadOrders(true);
				// resetTabs clears every tab before one is marked again, which keeps exactly one
				// tab active.
				resetTabs();
				flagViewOne.setVisibility(View.VISIBLE);
				tabTv1.setSelected(true);
			}
			break;
		case R.id.order_tv2:
			if (flagSelect != 1) {
				flagSelect = 1;
				loadOrders(true);
				resetTabs();

				flagViewTwo.setVisibility(View.VISIBLE);
				tabTv2.setSelected(true);
			}
			break;
		case R.id.order_tv3:
			if (flagSelect != 2) {
				flagSelect = 2;
				loadOrders(true);
				resetTabs();
				flagViewThree.setVisibility(View.VISIBLE);
				tabTv3.setSelected(true);
			}
			break;
		case R.id.order_tv4:
			if (flagSelect != 3) {
				flagSelect = 3;
				loadOrders(true);
				resetTabs();
				flagViewFour.setVisibility(View.VISIBLE);
				tabTv4.setSelected(true);
			}
			break;
		case R.id.order_tv5:
			if (flagSelect != 4) {
				flagSelect = 4;
				loadOrders(true);
				resetTabs();
				flagViewFive.setVisibility(View.VISIBLE);
				tabTv5.setSelected(true);
			}
			break;
		}
	}

	private void resetTabs() {
		tabTv1.setSelected(false);
		tabTv2.setSelected(false);
		tabTv3.setSelected(false);
		tabTv4.setSelected(false);
		tabTv5.setSelected(false);

		flagViewOne.setVisibility(View.INVISIBLE);
		flagViewTwo.setVisibility(View.INVISIBLE);
		flagViewThree.setVisibility(View.INVISIBLE);
		flagViewFour.setVisibility(View.INVISIBLE);
		flagViewFive.setVisibility(View.INVISIBLE);
	}

	/**
	 * pos counts the pull-to-refresh header at position 0, so row pos maps to orders index pos -
	 * 1; the header and positions past the end of the list are ignored. For example, tapping the
	 * first order gives pos 1 and orders.get(0).
	 */
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
		if(pos == 0){
			return;
		}
		if(pos>orders.size()){
			return;
		}
		// SubjectType 1 opens OrderDetailActivity with only the order code. Other types open
		// NewOrderDetailActivity and also send the teacher subject id and status. In both cases a
		// status text of 退款中 switches the target to the refund screen with the same extras.
		if(orderAdapter.getItem(pos-1).SubjectType == 1){
			Intent intent = new Intent(NewMyOrderActivity.this, OrderDetailActivity.class);
			if(orderAdapter.getItem(pos-1).StatusStr.equals("退款中")){
				intent = new Intent(NewMyOrderActivity.this, NewOrderReimburseActivity.class);
			}
			intent.putExtra("orderCode", orders.get(pos-1).OrderCode);
			startActivity(intent);
		}else{
			Intent detailIntent = new Intent(NewMyOrderActivity.this, NewOrderDetailActivity.class);
			if(orderAdapter.getItem(pos-1).StatusStr.equals("退款中")){
				detailIntent = new Intent(NewMyOrderActivity.this, NewOrderReimburseActivity.class);
			}
			detailIntent.putExtra("orderCode", orders.get(pos-1).OrderCode);
			detailIntent.putExtra("KEY_TEACHER_SUBJECT_ID", orderAdapter.getItem(pos-1).TeacherSubjectId);
			detailIntent.putExtra("KEY_TEACHER_SUBJECT_STATUS", orderAdapter.getItem(pos-1).TeacherSubjectStatus);
			startActivity(detailIntent);
		}
	}

	/**
	 * Reloads page one on every resume, so returning from a detail or refund screen shows current
	 * data.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		loadOrders(true);
	}

	/**
	 * refresh=true resets to page 1 and empties the shown list before the reply arrives;
	 * refresh=false requests the next page unless pageIndex already reaches totalPage.
	 */
	private void loadOrders(boolean refresh) {
		System.out.println("刷新：" + "flagSelect:" + flagSelect);
		if (refresh) {
			pageIndex = 1;
			// orders is replaced with an empty list and pushed to the adapter right after the
			// request is sent, so the list stays blank until handleOrderResponse gets the reply.
			orders = new ArrayList<MyOrderEntity>();
			ServerApi.getOrderList(organizationFlag, pageIndex, flagSelect,
					new NewOrderListResponseListener(this), this);
			showOrders(orders);
			orderAdapter.refreshItems(orders);
		} else {
			if (pageIndex >= totalPage) {
				showToast("没有更多数据了~");
				orderList.onRefreshComplete();
			} else {
				// Asks for pageIndex + 1 without changing pageIndex; handleMoreOrders increments
				// it only once that page succeeds.
				ServerApi.getOrderList(organizationFlag, pageIndex + 1, flagSelect,
						new NewOrderMoreResponseListener(this), this);
			}
		}
	}
}
