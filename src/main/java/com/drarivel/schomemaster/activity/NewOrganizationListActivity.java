/*
 * Lists training organizations page by page, filtered by search text, and lets the user pick one
 * and ask to join it. loadOrganizations drives paging: a refresh asks for page one through
 * OrganizationListResponseListener, and a pull-up asks for the next page through
 * OrganizationMoreResponseListener. Both requests send searchText, and OrganizationSearchWatcher
 * receives this activity when the search field changes. Tapping a row stores its position and
 * enables the add button, which shows a progress dialog and sends
 * ServerApi.postJoinTrainSchoolByType for that organization with type 2.
 */
package com.drarivel.schomemaster.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.api.ServerApi;
import com.drarivel.schomemaster.chat.DialogHelper;
import com.drarivel.schomemaster.entity.OrganizationEntity;
import com.drarivel.schomemaster.widget.ArrayItemAdapter;
import com.drarivel.schomemaster.widget.pulltorefresh.PullToRefreshBase;
import com.drarivel.schomemaster.widget.pulltorefresh.PullToRefreshListView;

import java.util.List;

public class NewOrganizationListActivity extends BaseActivity implements AdapterView.OnItemClickListener,PullToRefreshBase.OnRefreshListener<ListView>,Response.ErrorListener{

	// 标题、后退
	private ImageButton backButton;
	private TextView titleView;
	// 上拉下拉刷新列表
	PullToRefreshListView orgList;
	/**
	 * organizations is filled by the response listeners; a row at list position p reads
	 * organizations.get(p - 1).
	 */
	ArrayItemAdapter<OrganizationEntity> orgAdapter;
	List<OrganizationEntity> organizations;
	ImageView noDataImage;
	
	/**
	 * searchText is sent with every page request, and the empty default asks for the unfiltered
	 * list.
	 */
	String searchText = "";
	// 分页参数
	private int pageIndex = 1;
	/**
	 * pageCount starts at 1, so pull-up shows the no-more toast until a reply sets a larger value.
	 */
	int pageCount = 1;
	
	EditText searchEdit;
	private Button addButton;
	
	/**
	 * selectedPosition is a list position that counts the header row, and -1 means nothing is
	 * selected. The add button is enabled only while it holds a valid row.
	 */
	int selectedPosition = -1;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_organization_list);

		initViews();
		initAdapter();
		bindListeners();
	}

	/**
	 * 加载机构列表
	 */
	void loadOrganizations(boolean refresh) {
		if (refresh) {
			pageIndex = 1;
			// A new first page drops the selection, which indexed the old list.
			selectedPosition = -1;
			addButton.setEnabled(false);
			orgList.resetRefreshState();
			ServerApi.getTrainSchoolList(pageIndex, searchText, new OrganizationListResponseListener(this), this);
		} else {
			if (pageIndex >= pageCount) {
				showToast("没有更多数据了~");
				orgList.onRefreshComplete();
			} else {
				// Unlike the order screen, pageIndex advances before the request, and
				// onErrorResponse steps it back if the request fails. Example: with pageCount 3
				// and pageIndex 1, a pull-up asks for page 2, the next asks for page 3, and a
				// third shows the toast.
				pageIndex++;
				ServerApi.getTrainSchoolList(pageIndex, searchText, new OrganizationMoreResponseListener(this), this);
			}
		}
	}

	private void bindListeners() {
		orgList.setOnRefreshListener(this);
		orgList.setOnItemClickListener(this);
		backButton.setOnClickListener(this);
	}

	private void initAdapter() {
		orgAdapter = new OrganizationListAdapter(this, this, null, R.layout.new_item_organization);
		orgList.setAdapter(orgAdapter);
	}

	private void initViews() {
		backButton = (ImageButton) findViewById(R.id.back_btn);
		orgList = (PullToRefreshListView) findViewById(R.id.organization_list);
		titleView = (TextView) findViewById(R.id.title_tv);
		noDataImage = (ImageView) findViewById(R.id.no_data_iv);
		searchEdit = (EditText) findViewById(R.id.search_organization);
		addButton = (Button) findViewById(R.id.add_organized_btn);
		addButton.setOnClickListener(this);
		
		// Search edits and layout passes are routed to helper objects that receive this activity.
		searchEdit.addTextChangedListener(new OrganizationSearchWatcher(NewOrganizationListActivity.this));
		orgList.getViewTreeObserver().addOnGlobalLayoutListener(new OrganizationLayoutListener(NewOrganizationListActivity.this));
	}

	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		loadOrganizations(true);
	}

	@Override
	public void onPullUpToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		loadOrganizations(false);
	}
	
	
	/**
	 * Position 0 is the header, and positions past the list end are ignored. For a valid row,
	 * notifyDataSetChanged redraws the rows after the selection changes.
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		if (arg2 != 0 && arg2 <= organizations.size()) {
			selectedPosition = arg2;
			addButton.setEnabled(true);
			orgAdapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.add_organized_btn:
			// selectedPosition - 1 maps the list position back to an index into organizations; the
			// button is enabled only after a valid row tap.
			OrganizationEntity selectedOrg = organizations.get(selectedPosition - 1);
			DialogHelper.showProgress(NewOrganizationListActivity.this, "请稍等.");
			// The chosen entity is handed to the success listener along with the activity.
			ServerApi.postJoinTrainSchoolByType(selectedOrg.TrainSchoolCode, 2, new OrganizationSelectResponseListener(this, selectedOrg), new OrganizationListErrorListener(this));
			break;
		default:
			break;
		}
	}

	@Override
	public void onErrorResponse(VolleyError arg0) {
		showToastRes(R.string.net_error);
		// A failed page request gives its page back so the next pull-up asks for it again.
		if (pageIndex > 1) {
			pageIndex--;
		}
		// The pull indicator is stopped in every failure case.
		orgList.onRefreshComplete();
	}

}
