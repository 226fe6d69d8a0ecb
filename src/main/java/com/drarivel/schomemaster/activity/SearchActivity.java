/*
 * Searches orders by keyword and shows the results in a pull-to-refresh list. Edits in the search
 * box schedule a SearchRunnable through KeywordWatcher. loadOrders requests one page through
 * ServerApi, and handleSearchResponse appends that page to orderList, which the adapter displays.
 * pageIndex and totalPage are shared by loadOrders, the response handler and onErrorResponse to
 * page forward and to step back after a failure. Tapping a row opens the order detail page, or
 * NewOrderReimburseActivity when the row's status text is "退款中".
 */
package com.drarivel.schomemaster.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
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
 * 此页面实现功能：订单搜索
 */
public class SearchActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, Response.ErrorListener, PullToRefreshBase.OnRefreshListener2<ListView> {

	private PullToRefreshListView listView;
	private ArrayItemAdapter<MyOrderEntity> adapter;
	private List<MyOrderEntity> orderList = new ArrayList<MyOrderEntity>(); // listView的数据源
	private int pageIndex = 1; // 分页查询页码
	/**
	 * Zero until a response arrives, so a pull-up before that finds pageIndex 1 >= 0 and reports
	 * that there is no more data.
	 */
	private int totalPage; // 数据总页数
	/**
	 * Read from the "KEY_FLAG_ORGANIZATION" extra, defaulting to 0, and sent as the first query
	 * argument.
	 */
	private int organizationFlag = 0; // 机构自主招生标志ID

	private EditText searchEditText;
	private TextView cancelSearchText;
	private ImageButton clearButton;
	private LinearLayout searchResultLayout;
	private TextView noDataText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);

		initViews();
		initListeners();
		initAdapter();
	}

	private void initViews() {
		searchEditText = (EditText) findViewById(R.id.search_et);
		cancelSearchText = (TextView) findViewById(R.id.cancel_search_tv);
		clearButton = (ImageButton) findViewById(R.id.clear_txt_iv);
		searchResultLayout = (LinearLayout) findViewById(R.id.search_result_ly);
		noDataText = (TextView) findViewById(R.id.no_data_tv);
		// The no-data text stays visible until a response with rows arrives.
		noDataText.setVisibility(View.VISIBLE);
		listView = (PullToRefreshListView) findViewById(R.id.search_list);
	}

	private void initAdapter() {
		// 判断是否是机构自主招生
		organizationFlag = getIntent().getIntExtra("KEY_FLAG_ORGANIZATION", 0);

		// Created without data; refreshItems supplies orderList later.
		adapter = new SearchOrderAdapter(this, this, null,
				R.layout.list_item_search_order);
		listView.setAdapter(adapter);
	}

	private void initListeners() {
		searchEditText.addTextChangedListener(new KeywordWatcher());
		cancelSearchText.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.clear_txt_iv:
			// The clear button is selected only while the trimmed text is non-empty, so taps on an
			// empty box do nothing.
			if (view.isSelected()) {
				searchEditText.setText("");
			}
			break;
		case R.id.cancel_search_tv:
			finish();
			break;

		default:
			break;
		}
		// The base class's onClick also runs for every click after the cases above.
		super.onClick(view);
	}

	// 处理异常
	@Override
	public void onErrorResponse(VolleyError arg0) {
		LogUtils.printError(arg0);
		// A failed page request gives its page back so the next pull-up asks for it again.
		if (pageIndex > 1) {
			pageIndex--;
		}
		// Ends the refresh indicator so the list can be pulled again.
		listView.onRefreshComplete();
		showToastRes(R.string.net_error);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		loadOrders(true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		loadOrders(false);
	}
	
	/**
	 * Sent as the search term in every loadOrders request; it starts empty.
	 */
	String keyword = "";

	class KeywordWatcher implements TextWatcher {
		final SearchActivity activity = SearchActivity.this;
		/**
		 * Created on the thread that builds the watcher, so delayed searches run on that thread's
		 * looper.
		 */
		private final Handler handler = new Handler();

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			Log.i("", "输入文本之前的状态");
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			Log.i("", "输入文字中的状态，count是一次性输入字符数");
		}

		@Override
		public void afterTextChanged(Editable s) {
			Log.i("", "输入文字后的状态");

			// Each edit replaces the pending search, so the search runs 1000 ms after the last edit
			// with the latest text.
			String searchText = s.toString().trim();

			if(searchText.length() > 0){
				// onClick checks this selected state before clearing the text.
				clearButton.setSelected(true);
			}else {
				clearButton.setSelected(false);
			}

			textChangePending = true;
			handler.removeCallbacksAndMessages(null);
			handler.postDelayed(new SearchRunnable(KeywordWatcher.this, searchText), 1000);
		}
	};
	
	/**
	 * Set to true by every edit in afterTextChanged.
	 */
	boolean textChangePending;
	
	/**
	 * 处理订单搜索结果
	 * */
	void handleSearchResponse(String response) {
		LogUtils.print(response);
		ResponseEntity parser = new Gson().fromJson(response, new SearchOrderResponseType(this).getType());
		// Everything starts hidden with the no-data text shown, and the list reappears only when
		// orderList has rows.
		searchResultLayout.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
		noDataText.setVisibility(View.VISIBLE);
		
		if (parser.isStatusSuccess()) {
			// Refreshed on every success; it bounds later pull-ups in loadOrders.
			totalPage = parser.DataInfo.getPageInfo().getTotalPage();
			// A refresh starts orderList empty, so later pages are appended to the earlier ones.
			if (parser.DataInfo.getListData() != null) {
				orderList.addAll(parser.DataInfo.getListData());
			}
			adapter.refreshItems(orderList);
			listView.onRefreshComplete();
			
			if(orderList.size() > 0){
				searchResultLayout.setVisibility(View.VISIBLE);
				listView.setVisibility(View.VISIBLE);
				noDataText.setVisibility(View.GONE);
			}
		} else {
			// When the response reports a failed status, the server's message is shown and the
			// list stays hidden.
			listView.onRefreshComplete();
			showToast(parser.getMessage());
		}
	}

	/**
	 * 加载订单
	 * 
	 * @param isRefresh
	 *            true为下拉刷新，false为上拉加载
	 * */
	void loadOrders(boolean isRefresh) {

		// The result area stays hidden until handleSearchResponse finds rows.
		searchResultLayout.setVisibility(View.GONE);
		
		if (isRefresh) {
			pageIndex = 1;
			// A new empty list goes to the adapter at once, so old results disappear before the
			// new page arrives.
			orderList = new ArrayList<MyOrderEntity>();
			adapter.refreshItems(orderList);
		} else {
			// Stops at the last page: with totalPage 3, a pageIndex of 3 ends here, while a
			// pageIndex of 2 moves to 3 and requests that page.
			if (pageIndex >= totalPage) {
				showToast("没有更多数据了~");
				listView.onRefreshComplete();
				return;
			}
			pageIndex++;
		}

		// The third argument is fixed at 0; results go to SearchResponseListener and failures go
		// to onErrorResponse.
		ServerApi.getOrderListByWhere(organizationFlag, pageIndex, 0, keyword, new SearchResponseListener(this), this);
	}

	/**
	 * 当listview子项目被点击时引用此方法
	 * 
	 * @param parent
	 *            发生点击动作的AdapterView
	 * @param view
	 *            在AdapterView中被点击的视图
	 * @param position
	 *            视图在adapter中的位置
	 * @param id
	 *            被点击元素的行id
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// List positions run one ahead of adapter indexes, so position 1 maps to item 0; position
		// 0 and positions past the data are ignored.
		if (position == 0 || position > orderList.size())
			return;

		Intent intent = new Intent(this, NewOrderDetailActivity.class);
		// The status text "退款中" routes to the refund page instead of the detail page, and both
		// pages receive the same three extras.
		if (adapter.getItem(position - 1).StatusStr.equals("退款中")) {
			intent = new Intent(this, NewOrderReimburseActivity.class);
		}
		MyOrderEntity item = adapter.getItem(position - 1);
		intent.putExtra("KEY_TEACHER_SUBJECT_ID", item.TeacherSubjectId);
		intent.putExtra("KEY_TEACHER_SUBJECT_STATUS", item.TeacherSubjectStatus);
		intent.putExtra("orderCode", item.OrderCode);
		startActivity(intent);

	}

}
