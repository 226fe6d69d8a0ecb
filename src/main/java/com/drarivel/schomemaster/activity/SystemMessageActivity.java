/*
 * Paged list of system messages in a pull-to-refresh list. Pull-down reloads from page 1, and
 * pull-up asks for the next page unless the last page is already loaded. Both go through loadData
 * and requestMessages to ServerApi.getSysMessage, whose reply goes to
 * SystemMessageResponseListener. The clear action calls ServerApi.clearSysMessage. Tapping a row
 * opens a screen chosen by the message's MessType, and network errors hide the progress bar and
 * end the refresh animation.
 */
package com.drarivel.schomemaster.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.api.ServerApi;
import com.drarivel.schomemaster.entity.MessageEntity;
import com.drarivel.schomemaster.entity.ResponseEntity;
import com.drarivel.schomemaster.widget.ArrayItemAdapter;
import com.drarivel.schomemaster.widget.ViewHolder;
import com.drarivel.schomemaster.widget.pulltorefresh.PullToRefreshBase;
import com.drarivel.schomemaster.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class SystemMessageActivity extends BaseActivity implements AdapterView.OnItemClickListener, Response.ErrorListener, PullToRefreshBase.OnRefreshListener2<ListView> {

	private ImageButton backBtn;
	private TextView clearMessageTv;
	PullToRefreshListView messageList;
	MessageAdapter messageAdapter;
	ProgressBar progressBar;
	TextView noDataTv;
	
	/**
	 * The last page loaded (1-based); pageCount must be set from a response before load-more can
	 * advance.
	 */
	int pageIndex = 1;
	int pageCount;
	List<MessageEntity> messages;
	ResponseEntity<MessageEntity> messageResponse;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_system_message);
		findViews();
		initAdapter();
		setListeners();
		loadData(true);
	}

	/**
	 * When isFirst is true, the paging state resets to page 1 and the list is emptied before the
	 * request goes out. Otherwise the next page is requested only below pageCount. For example,
	 * pageIndex 2 with pageCount 3 requests page 3, while pageIndex 3 with pageCount 3 shows the
	 * no-more toast. Because pageCount starts at 0, every load-more ends at that toast until
	 * pageCount is set.
	 */
	void loadData(boolean isFirst) {
		if (isFirst) {
			pageIndex = 1;
			messages.clear();
			requestMessages(1);
		} else {
			if (pageIndex >= pageCount) {
				showToast("没有更多数据了~");
				// No request is sent on this path, so the pull animation has to be ended here or
				// it would keep spinning.
				messageList.onRefreshComplete();
			} else {
				// pageIndex moves on only once the page has loaded, so a failed load can be pulled again.
				requestMessages(pageIndex + 1);
			}
		}
	}
	
	private void requestMessages(int page) {
		// The page number is sent as a decimal string, for example page 2 becomes "2".
		ServerApi.getSysMessage(page+"", new SystemMessageResponseListener(this), this);
	}

	private void findViews() {
		backBtn = (ImageButton)findViewById(R.id.back_btn);
		clearMessageTv = (TextView)findViewById(R.id.clear_message_tv);
		messageList = (PullToRefreshListView)findViewById(R.id.message_list);
		progressBar = (ProgressBar)findViewById(R.id.pb);
		noDataTv = (TextView)findViewById(R.id.no_data_tv);
	}
	
	private void initAdapter() {
		messageAdapter = new MessageAdapter(this, null, R.layout.item_message);
		messages = new ArrayList<MessageEntity>();
		messageList.setAdapter(messageAdapter);
	}
	
	private void setListeners() {
		backBtn.setOnClickListener(this);
		clearMessageTv.setOnClickListener(this);
		messageList.setOnRefreshListener(this);
		messageList.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.clear_message_tv:
			clearAllMessages();
			break;
		default:
			break;
		}
	}

	private void clearAllMessages() {
		ServerApi.clearSysMessage(new SystemMessageReadListener(this), this);
	}

	@Override
    public void onErrorResponse(VolleyError e) {
        showToastRes(R.string.net_error);
        progressBar.setVisibility(View.GONE);
        // This stops the pull animation whichever direction started the failed request.
        messageList.onRefreshComplete();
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
		// Position 0 is ignored and the others shift down by one, so position 1 maps to
		// messages.get(0). Positions beyond the list size are ignored.
		if (position == 0 || position > messages.size()) {
			return;
		}
		MessageEntity message = messages.get(position - 1);		
		// Types 1 and 9 open TaskManageActivity, types 2 to 7 open NewMyOrderActivity and type 8
		// opens CheckOrganizationActivity. Any other type does nothing.
		switch (message.MessType) {
		case 1:
			openActivity(TaskManageActivity.class, false);
			break;
		case 2:
			openActivity(NewMyOrderActivity.class, false);
			break;
		case 3:
			openActivity(NewMyOrderActivity.class, false);	
			break;
		case 4:
			openActivity(NewMyOrderActivity.class, false);
			break;
		case 5:
			openActivity(NewMyOrderActivity.class, false);
			break;
		case 6:
			openActivity(NewMyOrderActivity.class, false);
			break;
		case 7:
			openActivity(NewMyOrderActivity.class, false);
			break;
		case 8:
			openActivity(CheckOrganizationActivity.class, false);
			break;	
		case 9:
			
			openActivity(TaskManageActivity.class, false);
			break;
		default:
			break;
		}
	}

	class MessageAdapter extends ArrayItemAdapter<MessageEntity> {

		public MessageAdapter(Context context, List<MessageEntity> data,
				int itemLayoutId) {
			super(context, data, itemLayoutId);
		}

		@Override
		public void convert(ViewHolder helper, MessageEntity item, int position) {
			helper.setText(R.id.message_content_tv, item.Message);
			helper.setText(R.id.date_tv, item.SentDate);
		}
		
	}

}
