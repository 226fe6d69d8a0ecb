/*
 * Lists training organizations page by page in a pull-to-refresh list, filtered by a search query.
 * Pulling down reloads page 1 and pulling up asks for the next page until totalPage is reached,
 * each request carrying the current query; failures come back to onErrorResponse. Submitting a
 * search stores the query and starts a refresh, and closing the search clears it. Tapping an item
 * opens a confirm dialog handled by ChangeSchoolDialogListener.
 */
package com.drarivel.schomemaster.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.entity.OrganizationEntity;
import com.drarivel.schomemaster.api.ServerApi;
import com.drarivel.schomemaster.widget.ArrayItemAdapter;
import com.drarivel.schomemaster.widget.CustomAlertDialog;
import com.drarivel.schomemaster.widget.pulltorefresh.PullToRefreshBase;
import com.drarivel.schomemaster.widget.pulltorefresh.PullToRefreshListView;

import java.util.List;

public class OrganizationListActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, SearchView.OnCloseListener, SearchView.OnQueryTextListener,
		Response.ErrorListener, PullToRefreshBase.OnRefreshListener2<ListView> {
	private ImageButton backButton;
	PullToRefreshListView listView;
	ArrayItemAdapter<OrganizationEntity> adapter;
	List<OrganizationEntity> organizations;
	TextView titleTv;
	private SearchView searchView;
	/**
	 * Sent with every page request; onClose resets it to empty.
	 */
	private String query = "";
	ImageView noDataImage;
	/**
	 * page is the last page requested; totalPage starts at 1, so a pull-up before it is updated
	 * finds no more pages.
	 */
	private int page = 1;
	int totalPage = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_organization_list);
		findViews();
		setupAdapter();
		bindListeners();
	}

	private void loadData(boolean pullToRefresh) {
		if (pullToRefresh) {
			// A pull-down always restarts at page 1 with the current query.
			page = 1;
			listView.setRefreshing();
			ServerApi.getTrainSchoolList(page, query, new OrganizationPageResponseListener(this),
					this);
		} else {
			// Example: with page 3 and totalPage 3 no request is sent; a toast is shown and the
			// refresh indicator is closed.
			if (page >= totalPage) {
				showToast("没有更多数据了~");
				listView.onRefreshComplete();
			} else {
				// page is advanced before the request is sent, and onErrorResponse steps it back
				// if that request fails.
				page++;
				ServerApi.getTrainSchoolList(page, query, new OrganizationMoreResponseListener2(
						this), this);
			}
		}
	}

	private void bindListeners() {
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
		backButton.setOnClickListener(this);
	}

	private void setupAdapter() {
		adapter = new OrganizationListAdapter2(this, this, null,
				R.layout.item_organization);
		listView.setAdapter(adapter);
	}

	private void findViews() {
		backButton = (ImageButton) findViewById(R.id.back_btn);
		listView = (PullToRefreshListView) findViewById(R.id.organization_list);
		titleTv = (TextView) findViewById(R.id.title_tv);
		noDataImage = (ImageView) findViewById(R.id.no_data_iv);
		listView.getViewTreeObserver().addOnGlobalLayoutListener(
				new LayoutReadyListener(this));
		searchView = (SearchView) findViewById(R.id.search_view);
		searchView.setSubmitButtonEnabled(true);
		searchView.setOnQueryTextListener(this);
		searchView.setOnSearchClickListener(new HideViewClickListener(this));
		searchView.setOnCloseListener(this);
		
	}


	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		loadData(true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		loadData(false);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 0 and positions past the list are ignored and the rest are shifted down by one,
		// so position 1 picks the first organization.
		if (position == 0 || position > organizations.size()) {
			return;
		}
		final OrganizationEntity obj = organizations.get(position - 1);
		final CustomAlertDialog dialog = new CustomAlertDialog(this, 1);
		dialog.setMessage("是否申请加入机构：" + obj.TrainSchoolName);
		// The chosen entity is handed to ChangeSchoolDialogListener, which acts on the
		// confirmation.
		dialog.setConfirmListener(new ChangeSchoolDialogListener(this, obj));
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onErrorResponse(VolleyError arg0) {
		showToastRes(R.string.net_error);
		// A failed page request gives its page back so the next pull-up asks for it again.
		if (page > 1) {
			page--;
		}
		// Also closes the refresh indicator so the list can be pulled again.
		listView.onRefreshComplete();
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		searchView.clearFocus();
		// The query is stored before setRefreshing so the reload uses it; returning false leaves
		// default handling to the SearchView.
		this.query = query;
		listView.setRefreshing();
		return false;
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		return false;
	}
	
	@Override
	public boolean onClose() {
		titleTv.setVisibility(View.VISIBLE);
		// Clearing the query shows the title again but starts no reload, so the rows already shown
		// stay until the next pull.
		query = "";
		return false;
	}
}
