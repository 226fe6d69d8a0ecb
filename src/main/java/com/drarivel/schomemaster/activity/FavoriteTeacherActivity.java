/*
 * Lists the user's favourite teachers in a pull-to-refresh list. In browse mode a tap opens the
 * teacher's detail page; in edit mode a tap toggles a check on that row. The delete text toggles
 * edit mode and slides a separate delete button in or out using animators built in onStart.
 * checkedMap keys are zero-based indexes into favTeachers. deleteSelected sends one remove request
 * per checked index, and loadFavorites clears all checks before asking the server for the list
 * again. Network errors show a toast and stop the refresh spinner.
 */
package com.drarivel.schomemaster.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.nineoldandroids.animation.ObjectAnimator;
import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.api.ServerApi;
import com.drarivel.schomemaster.entity.FavTeacherEntity;
import com.drarivel.schomemaster.entity.TeacherEntity;
import com.drarivel.schomemaster.widget.ArrayItemAdapter;
import com.drarivel.schomemaster.widget.pulltorefresh.PullToRefreshBase;
import com.drarivel.schomemaster.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的收藏（老师部分）
 * 
 * 
 */
public class FavoriteTeacherActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, Response.ErrorListener,
		PullToRefreshBase.OnRefreshListener2<ListView> {
	private ImageButton backButton;
	private TextView deleteTv;// 删除/取消
	private Button deleteButton;// 单独的删除按钮，删除/取消切换该按钮显示

	private ObjectAnimator showAnim;// 显示删除按钮动画
	private ObjectAnimator hideAnim;// 隐藏删除按钮动画
	PullToRefreshListView listView;
	ArrayItemAdapter<FavTeacherEntity> favAdapter;
	TextView noDataTv;
	List<FavTeacherEntity> favTeachers;
	boolean editMode;
	HashMap<Integer, Boolean> checkedMap;

	public FavoriteTeacherActivity() {
		// The screen starts in browse mode.
		editMode = false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_favorite_teacher);

		initViews();
		initAdapter();
		setListeners();
		loadFavorites();
	}

	void loadFavorites() {
		// Checks are keyed by row position, so they are dropped when the rows are reloaded.
		checkedMap.clear();
		ServerApi.getCollectTeacherList(new FavoriteTeacherResponseListener(
				this), this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Measuring with unspecified specs gives the button a height before layout has run, and
		// the animators below depend on it.
		deleteButton.measure(0, 0);
		// init animators
		hideAnim = ObjectAnimator.ofFloat(deleteButton,
				"translationY",
				new float[] { 0,
						deleteButton.getMeasuredHeight() * 1.5f });
		showAnim = ObjectAnimator.ofFloat(deleteButton,
				"translationY",
				new float[] { deleteButton.getMeasuredHeight(), 0 });

		showAnim.setDuration(500);
		hideAnim.setDuration(500);
	}

	private void initViews() {
		backButton = (ImageButton) findViewById(R.id.back_btn);
		deleteTv = (TextView) findViewById(R.id.delete_tv);

		listView = (PullToRefreshListView) findViewById(R.id.favorite_teacher_list);
		deleteButton = (Button) findViewById(R.id.delete_btn);
		noDataTv = (TextView) findViewById(R.id.no_data_tv);

	}

	private void initAdapter() {
		favTeachers = new ArrayList<FavTeacherEntity>();
		// 记录选中的条目
		checkedMap = new HashMap<Integer, Boolean>();
		// The adapter starts with no data.
		favAdapter = new FavTeacherAdapter(this, this, null,
				R.layout.list_item_favorite_teacher);
		listView.setAdapter(favAdapter);
	}

	private void setListeners() {
		backButton.setOnClickListener(this);
		deleteTv.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.back_btn:
			finish();
			break;
		case R.id.delete_tv:
			toggleEditMode();
			break;
		case R.id.delete_btn:
			deleteSelected();
			break;
		case R.id.pay_psd_tv:
			openActivity(PayPsdManageActivity.class, false);
			break;
		default:
			break;
		}
	}

	/**
	 * 删除选中的老师
	 */
	private void deleteSelected() {
		// Walks data indexes, which match checkedMap keys because onItemClick stores position
		// minus one. With rows 0 and 2 checked, two removeCollectTeacher requests go out.
		for (int i = 0; i < favTeachers.size(); i++) {
			// Boolean.TRUE.equals treats a missing key, which is null, as unchecked.
			if (Boolean.TRUE.equals(checkedMap.get(i))) {
				ServerApi.removeCollectTeacher(favTeachers.get(i).CollectId,
						new FavoriteResultListener(this), this);
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 首位是列表头
		if (position == 0 || position > favTeachers.size()) {
			return;
		}
		if (!editMode) {
			// 打开老师详情

			FavTeacherEntity info = favTeachers.get(position - 1);
			TeacherEntity teacher = new TeacherEntity();
			teacher.setName(info.Name);
			teacher.setTypeName(info.TypeName);
			teacher.setTeacherCode(info.TeacherCode);
			teacher.setGoodRate(info.GoodRate);
			teacher.setOrderCount(info.OrderCount);
			teacher.setMobile(info.Mobile);
			// Distance must be numeric text. parseFloat throws on null or on non-numeric text.
			teacher.setDistance(Float.parseFloat(info.Distance));
			
			Intent intent = new Intent(this, TechDetailActivity.class);
			intent.putExtra("KEY_TEACHER_ENTITY", teacher);
			startActivity(intent);
		} else {
			// 变化选中状态
			if (Boolean.TRUE.equals(checkedMap.get(position - 1))) {
				checkedMap.put(position - 1, false);
			} else {
				checkedMap.put(position - 1, true);
			}
			favAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 切换编辑模式,编辑模式时显示删除按钮
	 */
	private void toggleEditMode() {
		// The label always names what the next tap does. After hiding, the button stays VISIBLE
		// but is moved off screen, which is why the show branch sets visibility before animating.
		if (editMode) {
			deleteTv.setText("删除");
			hideAnim.start();
		} else {
			deleteTv.setText("取消");
			deleteButton.setVisibility(View.VISIBLE);
			showAnim.start();
		}
		favAdapter.notifyDataSetChanged();
		editMode = !editMode;
	}

	@Override
	public void onErrorResponse(VolleyError volleyError) {
		showToastRes(R.string.net_error);
		listView.onRefreshComplete();
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		loadFavorites();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pull-up has nothing more to load, so it just ends the refresh.
		listView.onRefreshComplete();
	}
}
