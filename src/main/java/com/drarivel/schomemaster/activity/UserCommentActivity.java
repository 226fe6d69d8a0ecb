/*
 * Shows a teacher's parent evaluations as a pull-to-refresh list. The first row is a grid of
 * evaluation labels and the remaining rows are comments. A refresh requests the labels and the
 * first comment page side by side; each response sets its own flag and calls showContent, which
 * swaps the progress bar for the list only once both flags are set. Paging forward appends each
 * page and advances currentPage after every non-empty page, while network errors only end the
 * refresh animation.
 */
package com.drarivel.schomemaster.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.api.ServerApi;
import com.drarivel.schomemaster.chat.JSONTools;
import com.drarivel.schomemaster.chat.ListViewUtils;
import com.drarivel.schomemaster.chat.LogUtils;
import com.drarivel.schomemaster.entity.EvaluationEntity;
import com.drarivel.schomemaster.entity.EvaluationLabelEntity;
import com.drarivel.schomemaster.widget.ArrayItemAdapter;
import com.drarivel.schomemaster.widget.pulltorefresh.PullToRefreshBase;
import com.drarivel.schomemaster.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户评价界面(家长评论)
 */
public class UserCommentActivity extends BaseActivity implements Response.ErrorListener {

	/**上一个界面传值过来的教师code**/
	private String teacherCode;
	/** label信息适配器 **/
	private ArrayItemAdapter<EvaluationLabelEntity> labelAdapter;

	/** 第一页的值，作为刷新的初始参数 **/
	private int firstPage = 1;
	/** 评价列表页数 **/
	int currentPage = firstPage;
	/** 最多多少页 **/
	int maxPage = 100;
	
	/** List view(有多种item) **/
	PullToRefreshListView listView;

	/** 评价内容List **/
	List<EvaluationEntity> evaluations;

	/** 评论适配器 **/
	EvaluationAdapter adapter;

	/** 回退 **/
	private ImageButton backButton;

	/** 加载进度bar **/
	private ProgressBar loadingBar;
	/** 列表为空时显示 **/
	TextView emptyView;

	/**是否标签数据加载完**/
	boolean labelsLoaded = false;
	/**是否评价数据加载完**/
	boolean commentsLoaded = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_comment);
		// findViews must run first because initRefresh and the response paths dereference
		// listView, and readIntentData must set teacherCode before loadData sends it with both
		// requests.
		findViews();
		initRefresh();
		readIntentData();
		loadData(true);
	}
	
	/** 初始化下拉刷新功能 **/
	private void initRefresh() {
    	// Pull down refreshes, pull up loads the next page.
    	listView.setOnRefreshListener(new UserCommentRefreshListener(this));
    }
	
	/**从启动页面Intent读取请求参数**/
	private void readIntentData() {
		// A missing extra leaves teacherCode null, and that null is passed as is to both server
		// requests.
		teacherCode = getIntent().getStringExtra("KEY_TEACHER_CODE");
	}
	
	/**载入评价数据，刷新标签数据**/
	void loadData(boolean refresh) {
		// When checkNetwork fails nothing is requested, and a running pull indicator is not ended
		// in this branch.
		if (checkNetwork()) {
			if (refresh) {
				// A refresh restarts at page 1 and clears both flags, so showContent waits for
				// fresh labels and comments before rebuilding the list.
				currentPage = firstPage;
				labelsLoaded = false;
				commentsLoaded = false;
	    		//标签数据仅在刷新时更新
	    		loadLabels();
			} else {
				// currentPage only advances after a non-empty page, so with maxPage at 100 the
				// request for page 101 is refused here, and the indicator is ended with a toast
				// instead.
				if (currentPage > maxPage) {
					listView.onRefreshComplete();
					showToastRes(R.string.no_more_data);
					return;
				}
				
				// Only the comment flag is cleared when paging, because the labels from the last
				// refresh are kept.
				commentsLoaded = false;
			}
			
			requestComments(refresh);
		}
	}

	/**请求评价数据**/
	private void requestComments(boolean refresh) {
		// The top-level listeners check the status and read the page count.
		ServerApi.getEvaluation(currentPage, teacherCode, new com.drarivel.schomemaster.activity.CommentListResponseListener(this, refresh), this);
	}

	/**评价列表网络请求结果监听**/
	private static class CommentListResponseListener implements Response.Listener<String> {

		private UserCommentActivity activity;
		
		private boolean refresh;
		
		public CommentListResponseListener(UserCommentActivity activity, boolean refresh) {
			this.refresh = refresh;
			this.activity = activity;
		}

		/**
		 * A null or empty list means there are no more comments. On page 1 that is an empty
		 * result: the comment flag is set, an adapter holding only the label row is installed and
		 * emptyView is attached. On later pages only the toast and the end of the indicator
		 * happen.
		 */
		@Override
		public void onResponse(String response) {
			List<EvaluationEntity> loadedComments = JSONTools.getEntityList(response, EvaluationEntity.class);
			//返回数据为空说明没有更多评价了
            if (loadedComments == null || loadedComments.isEmpty()) {
            	if (activity.currentPage == activity.firstPage) { // if it's the first page, then nothing loaded
            		activity.commentsLoaded = true;
            		activity.showContent();
            		activity.adapter = activity.new EvaluationAdapter();
            		activity.listView.setAdapter(activity.adapter);
            		activity.listView.setEmptyView(activity.emptyView);
        		}
            	activity.showToastRes(R.string.no_more_data);
            	activity.listView.onRefreshComplete();
            } else {
            	// A refresh replaces the whole list and leaves building the adapter to showContent
            	// once labels have arrived, while a page load appends and creates the list if none
            	// exists yet.
            	if (refresh) {
            		activity.evaluations = loadedComments;
            		activity.commentsLoaded = true;
            		activity.showContent();
            	} else {
            		if(activity.evaluations == null)
            			activity.evaluations = new ArrayList<EvaluationEntity>();
            		activity.evaluations.addAll(loadedComments);
            	}
            	//更新UI
            	activity.adapter.notifyDataSetChanged();
            	activity.listView.onRefreshComplete();
            	//成功获取，页数递进
        		++activity.currentPage;
            }
		}
		
	}
	
	/**显示控件**/
	final void showContent() {
		// Both flags must be true, so whichever of the label and comment responses arrives second
		// is the one that reveals the list. A new adapter is built each time so getCount reads the
		// current evaluations.
		if (commentsLoaded && labelsLoaded) {
			loadingBar.setVisibility(View.INVISIBLE);
			listView.setVisibility(View.VISIBLE);
			
			adapter = new EvaluationAdapter();
			listView.setAdapter(adapter);
    		
    		listView.onRefreshComplete();
		}
	}
	
	/**从网络加载label列表**/
	private void loadLabels() {
		ServerApi.getEvaluationLabelInfo(teacherCode, 
				new com.drarivel.schomemaster.activity.LabelListResponseListener(this), this);
	}
	
	/**设置标签adapter**/
	void setupLabelAdapter(List<EvaluationLabelEntity> labels) {
		// The grid adapter is replaced on every refresh and is read by list row 0 in getView.
		labelAdapter = new LabelAdapter(this, this, labels, R.layout.grid_item_user_comment_label);
	}
	
	/**标签数据获取完毕展示**/
	private static class LabelListResponseListener implements Response.Listener<String> {

		private UserCommentActivity activity;
		
		public LabelListResponseListener(UserCommentActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onResponse(String response) {

			// The labels go straight into the adapter whatever the parse returns, and the flag is
			// set even for an empty list, so showContent is never held back by an absence of
			// labels.
			List<EvaluationLabelEntity> labels = JSONTools.getEntityList(response,
					EvaluationLabelEntity.class);
			//初始化评价标签的Adapter
			activity.setupLabelAdapter(labels);
			
			activity.labelsLoaded = true;
			activity.showContent();
		}
		
	}

	/**初始化页面控件**/
	private void findViews() {
		backButton = (ImageButton) findViewById(R.id.go_back_imgBtn);
		listView = (PullToRefreshListView) findViewById(R.id.user_comment_lv);

		emptyView = (TextView) findViewById(R.id.empty_tv);
		loadingBar = (ProgressBar) findViewById(R.id.loading_pb);
		
		// Clicks go to onClick, which only handles the back button by finishing the activity.
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.go_back_imgBtn:
			finish();
			break;
		}
	}

	/**
	 * Row 0 is always the label grid and row n (n ≥ 1) is evaluations.get(n − 1). The two view
	 * types keep the list from recycling a grid row as a comment row or the reverse.
	 */
	class EvaluationAdapter extends BaseAdapter {

		private final int viewTypeTag = 0;
		
		private final int viewTypeComment = 1;

		@Override
		public int getViewTypeCount() {
			return 2;
		}

		@Override
		public int getCount() {
			// One extra row is counted for the label grid: null evaluations give 1 row, and five
			// evaluations give 6.
			return evaluations == null ? 1 : evaluations.size() + 1;
		}

		@Override
		public boolean isEmpty() {
			// The label row alone shows no comment: the list then gives way to its empty view
			return evaluations == null || evaluations.isEmpty();
		}

		@Override
		public int getItemViewType(int position) {
			if (position == 0) {
				return viewTypeTag;
			}
			return viewTypeComment;
		}
		
		@Override
		public Object getItem(int position) {
			return getEvaluation(position);
		}

		public EvaluationEntity getEvaluation(int position) {
			if (position == 0) {
				//超出evaluations只有一个，是label
				return null;
			}
			// Example: position 3 maps to evaluations.get(2), the third comment.
			return evaluations.get(position - 1);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * 第0项为标签网格，其余为家长评价
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CommentHolder commentHolder = null;
			LabelGridHolder gridHolder = null;
			
			int itemType = getItemViewType(position);
			// Holders are created only with a new view and are later fetched from its tag, so the
			// item type decides which holder a recycled view carries.
			if (convertView == null) {
				switch (itemType) {
				case viewTypeTag:
					gridHolder = new LabelGridHolder();
					convertView = LayoutInflater.from(UserCommentActivity.this)
							.inflate(R.layout.grid_user_comment_tag, null);
					gridHolder.gridView = (GridView) convertView
							.findViewById(R.id.user_comment_tag_gv);
					
					convertView.setTag(gridHolder);
					break;
				case viewTypeComment:
					commentHolder = new CommentHolder();
					convertView = LayoutInflater.from(UserCommentActivity.this)
							.inflate(R.layout.list_item_user_comment, null);
					commentHolder.nameView = (TextView) convertView
							.findViewById(R.id.comment_name_tv);
					commentHolder.contentView = (TextView) convertView.findViewById(R.id.comment_content_tv);
					commentHolder.dateView = (TextView) convertView.findViewById(R.id.comment_date_tv);
					
					convertView.setTag(commentHolder);
					break;
				default:
					break;
				}
			} else {
				switch (itemType) {
				case viewTypeTag:
					gridHolder = (LabelGridHolder) convertView.getTag();
					break;
				case viewTypeComment:
					commentHolder = (CommentHolder) convertView.getTag();
					break;
				}
			}

			switch (itemType) {
			case viewTypeTag:
				gridHolder.gridView.setAdapter(labelAdapter);
		        ListViewUtils.setGridViewHeight(gridHolder.gridView);
		        LogUtils.d(labelAdapter.getCount());
		        // With no labels the grid row is hidden with GONE, but it is still counted as row
		        // 0.
		        if (labelAdapter.getCount() == 0) {
					convertView.setVisibility(View.GONE);
				} else {
					convertView.setVisibility(View.VISIBLE);
				}
		        
				break;
			case viewTypeComment:
				//Name
				String parentName = getEvaluation(position).getParentName();
				// Names are masked to their first character, so "Abc" becomes "A**". A
				// one-character name is shown whole, and an empty or null name becomes "***".
				if (TextUtils.isEmpty(parentName)) {
					parentName = "***";
				} else {
					if (parentName.length() > 1) {
						parentName = parentName.substring(0, 1) + "**";
					}
				}
				commentHolder.nameView.setText(getString(R.string.parent) + parentName);
				//Corresponding comment thread
				commentHolder.contentView.setText(getEvaluation(position).getEvaluationContent());
				commentHolder.dateView.setText(getEvaluation(position).getEvaluationDatetime());
				break;
			}
			return convertView;
		}

		class LabelGridHolder {
			
			GridView gridView;
			
		}

		class CommentHolder {
			
			TextView nameView;
			TextView contentView;
			TextView dateView;
		}
		
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// On failure only the refresh indicator is stopped. The flags and currentPage are left
		// unchanged, so the next pull asks for the same page again.
		listView.onRefreshComplete();
	}
}
