package com.drarivel.schomemaster.activity;

import com.drarivel.schomemaster.config.AppConfig;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.nineoldandroids.animation.ValueAnimator;
import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.api.ServerApi;
import com.drarivel.schomemaster.base.ActivityStack;
import com.drarivel.schomemaster.base.App;
import com.drarivel.schomemaster.entity.NewsEntity;
import com.drarivel.schomemaster.entity.ResponseEntity;
import com.drarivel.schomemaster.entity.UserEntity;
import com.drarivel.schomemaster.event.AppEvent;
import com.drarivel.schomemaster.event.ConversationEvent;
import com.drarivel.schomemaster.event.LocationEvent;
import com.drarivel.schomemaster.service.GetMsgService;
import com.drarivel.schomemaster.chat.LogUtils;
import com.drarivel.schomemaster.chat.NetworkUtils;
import com.drarivel.schomemaster.chat.PrefsUtils;
import com.drarivel.schomemaster.chat.ToastUtils;
import com.drarivel.schomemaster.widget.BadgeView;
import com.drarivel.schomemaster.widget.CommonPagerAdapter;
import com.drarivel.schomemaster.widget.viewpagerindicator.CirclePageIndicator;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements View.OnTouchListener,
		Response.ErrorListener,EMEventListener {

	boolean enabled = true;

	private ImageButton myOrderButton;
	private ImageButton manageTaskButton;
	private ImageButton mineButton;
	private ImageButton locateButton;
	private ImageButton postTaskButton;
	LinearLayout acceptTaskLayout;
	private LinearLayout postTaskLayout;
	private LinearLayout myOrderLayout;
	private LinearLayout manageTaskLayout;
	private TextView mineText;
	private TextView cityText;
	private ViewPager newsPager;
	private CommonPagerAdapter pagerAdapter;
	private AutoScrollHandler autoScroller;
	private int pageIndex = 0;
	private CirclePageIndicator pageIndicator;
	RelativeLayout msgLayout;
	private Button msgArrowButton;// chat toggle
	private Button msgButton;// to chat
	private TextView messageNumText;// unread
	private String mobile;
	private static long lastBackPressTime;
	private String cityName;
	private RelativeLayout adLayout;
	private int adHeight; // for home ad, width: height = 2.67
	private ScaleAnimation showAnimation, hideAnimation;
	
	BadgeView unreadBadge;
	
	NotificationCompat.Builder notificationBuilder;
	NotificationManager notificationManager = null;
	TextView taskNumText;
	TextView acceptTaskMsgStartText;
	TextView acceptTaskMsgEndText;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		EventBus.getDefault().register(this);
		adHeight = (int)(screenWidth / 2.67);
		bindViews();
		initBadge();
		initCityAndNews();
		startMessageService();
		//开启聊天环信事件监听
		MainActivity.ConnectionListener connectionListener = new MainActivity.ConnectionListener();
		EMChatManager.getInstance().addConnectionListener(connectionListener);
		// A user saved by an earlier run is logged in to the chat again
		if (App.getUserInfo() != null && EMChatManager.getInstance().getCurrentUser() == null) {
			EMChatManager.getInstance().login(App.getConfig().EaseUserDB + App.getUserInfo().getId(),
					App.getConfig().EaseUserDefaultPsw, new ChatConnectListener());
		}
		loadHomeData();
	}
	
	private void startMessageService() {
		Intent intent = new Intent(this,GetMsgService.class);
		startService(intent);
	}

	void showNews(List<NewsEntity> newsList) {
		if (autoScroller == null) {
			autoScroller = new AutoScrollHandler();
			autoScroller.start();
		}
		if (newsList != null) {
			List<View> views = new ArrayList<View>();
			for (NewsEntity entity : newsList) {
				ImageView imageView = new ImageView(this);
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageView.setTag(entity.Link);
				String url =  AppConfig.SERVER_URL+entity.MainImage;
				ImageLoader.getInstance().displayImage(url, imageView);
				imageView.setOnClickListener(new AdClickListener(this,entity));
				views.add(imageView);
			}
			pagerAdapter = new CommonPagerAdapter(views);
			newsPager.setAdapter(pagerAdapter);
			pageIndicator.setViewPager(newsPager);
		} else {
			// show cached news immediately
			String json = PrefsUtils.getString(this, "PREF_KEY_NEWS_LIST_JSON");
			if (!TextUtils.isEmpty(json)) {
				Gson gson = new Gson();
				Type type = new NewsListType(this).getType();
				ResponseEntity result = gson.fromJson(json,
						type);
				// a cached reply without a list would call this branch again forever
				if (result.DataInfo.getListData() != null) {
					showNews(result.DataInfo.getListData());
				}
			}
		}

	}

	private void initCityAndNews() {
		// show data : city name, newspager
		cityName = PrefsUtils.getString(this, "PREF_KEY_CHOOOSED_CITY");
		cityText.setText(cityName);
		// init news
		showNews(null);
		if (isNetworkAvailable()) {
			// show ad
			ServerApi.getNewsByIndex(new HomeNewsListener(this), this);
			PrefsUtils.setString(this, "PREF_KEY_CHECKSUM", "");
			ServerApi.getCommonInfoByIndex("", new CommonInfoListener(this), null);
		}
	}

	private void refreshUserData() {
		if (isNetworkAvailable()) {
			loadUserInfo();
			ServerApi.getSysArticle(new SysArticleListener(this), this);
			if (NetworkUtils.isAvailable((Context) this)) {
				//改变城市
				changeCity(PrefsUtils.getString(this,"PREF_KEY_CHOOOSED_CITY"));
			}
		}
	}

	void animateCounter(int num) {
		ValueAnimator animator = ValueAnimator.ofInt(0, num);
		animator.setDuration(1000L);
		animator.setInterpolator(new AccelerateDecelerateInterpolator());
		animator.addUpdateListener(new UnreadCountListener(this));
		animator.start();
	}

	private void bindViews() {
		mineButton = (ImageButton) findViewById(R.id.mine_imgBtn);
		locateButton = (ImageButton) findViewById(R.id.locate_imgBtn);
		newsPager = (ViewPager) findViewById(R.id.home_news_vp);
		taskNumText = (TextView) findViewById(R.id.task_num_tv);
		manageTaskButton = (ImageButton) findViewById(R.id.manage_task_imgBtn);
		myOrderButton = (ImageButton) findViewById(R.id.my_order_imgBtn);
		postTaskButton = (ImageButton) findViewById(R.id.post_task_imgBtn);
		manageTaskLayout = (LinearLayout) findViewById(R.id.manage_task_ll);
		myOrderLayout = (LinearLayout) findViewById(R.id.my_order_ll);
		postTaskLayout = (LinearLayout) findViewById(R.id.post_task_ll);
		acceptTaskLayout = (LinearLayout) findViewById(R.id.accept_task_ll);
		cityText = (TextView) findViewById(R.id.city_tv);
		mineText = (TextView) findViewById(R.id.mine_tv);
		pageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
		msgArrowButton = (Button) findViewById(R.id.msg_arrow_btn);
		msgLayout = (RelativeLayout) findViewById(R.id.msg_rl);
		msgButton = (Button) findViewById(R.id.msg_btn);
		messageNumText = (TextView) findViewById(R.id.message_num_tv);
		acceptTaskMsgStartText=(TextView) findViewById(R.id.accept_task_msg_start_tv);
		acceptTaskMsgEndText=(TextView) findViewById(R.id.accept_task_msg_end_tv);
		adLayout = (RelativeLayout) findViewById(R.id.ad_rl);
		
		mineText.setOnClickListener(this);
		cityText.setOnClickListener(this);
		mineButton.setOnClickListener(this);
		locateButton.setOnClickListener(this);
		manageTaskLayout.setOnClickListener(this);
		myOrderLayout.setOnClickListener(this);
		postTaskLayout.setOnClickListener(this);
		acceptTaskLayout.setOnClickListener(this);
		msgArrowButton.setOnClickListener(this);
		newsPager.setOnTouchListener(this);
	}
	
	private void initBadge(){
		//设置信息图标
		unreadBadge = new BadgeView(this);
		unreadBadge.setTextStyle(12, getResources().getColor(R.color.main_red));
		unreadBadge.setTargetView(mineButton);
		unreadBadge.setVisibility(View.INVISIBLE);
		
		msgButton.setOnClickListener(new EmptyClickListener(this));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.mine_imgBtn:
			openActivity(MyProfileActivity.class, false);
			break;
		case R.id.mine_tv:
			openActivity(MyProfileActivity.class, false);
			break;
		case R.id.locate_imgBtn:
			openActivityForResult(PickCityActivity.class, 1);
			break;
		case R.id.city_tv:
			openActivityForResult(PickCityActivity.class, 1);
			break;
		case R.id.accept_task_ll:
			if (NetworkUtils.checkAvailable(this)) {
				openActivity(NewTaskListActivity.class, false);
			}
			break;
		case R.id.manage_task_ll:
			if (NetworkUtils.checkAvailable(this)) {
				openActivity(TaskManageActivity.class, false);
			}
			break;
		case R.id.my_order_ll:
			if (NetworkUtils.checkAvailable(this)) {
				openActivity(NewMyOrderActivity.class, false);
			}
			break;
		case R.id.post_task_ll:
			if (NetworkUtils.checkAvailable(this)) {
				openActivity(NewTaskListActivity.class, false);
			}
			break;
		case R.id.msg_arrow_btn:
			toggleMessageBar();
			break;
		}
	}

	/**
	 * hide or show the chatbar.
	 */
	private void toggleMessageBar() {
		if (msgLayout.getVisibility() == View.VISIBLE) {
			if (hideAnimation == null) {
				hideAnimation = new ScaleAnimation(1, 0, 1, 0,
						Animation.RELATIVE_TO_SELF, 0,
						Animation.RELATIVE_TO_SELF, 1);
				hideAnimation.setDuration(200);
				hideAnimation.setFillAfter(true);
				hideAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
				hideAnimation.setAnimationListener(new HideAnimationListener(this));
			}
			msgLayout.startAnimation(hideAnimation);
		} else if (msgLayout.getVisibility() == View.INVISIBLE) {
			if (showAnimation == null) {
				showAnimation = new ScaleAnimation(0, 1, 0, 1,
						Animation.RELATIVE_TO_SELF, 0,
						Animation.RELATIVE_TO_SELF, 1);
				showAnimation.setDuration(200);
				showAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
				showAnimation.setFillAfter(true);
				showAnimation.setAnimationListener(new ShowAnimationListener(this));
			}
			msgLayout.startAnimation(showAnimation);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 1:
				if (data != null) {
					String city = data
							.getStringExtra("KEY_CITY_NAME");
					if (!TextUtils.isEmpty(city)) {
						cityName = city;
						cityText.setText(cityName);
						changeCity(cityName);
					}
				}
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		showAdDelayed();
		refreshUserData();
		updateUnreadBadge();
		autoScroller.start();
		EMChatManager.getInstance().registerEventListener(this,
				new EMNotifierEvent.Event[] { EMNotifierEvent.Event.EventNewMessage,
						EMNotifierEvent.Event.EventOfflineMessage,
						EMNotifierEvent.Event.EventConversationListChanged });		
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		EMChatManager.getInstance().unregisterEventListener(this);
	}

	private void updateUnreadBadge() {
		if (App.getUserInfo() == null) {
			unreadBadge.setVisibility(View.GONE);
		} else {
			int badgevel = EMChatManager.getInstance().getUnreadMsgsCount();
			int otherNum = PrefsUtils.getInt(this.getApplicationContext(), "KEY_NO_VIEW_COUNT", 0);
			badgevel =  badgevel+otherNum;
			runOnUiThread(new BadgeUpdateRunnable(this,badgevel));
		}
	}

	private void loadUserInfo() {
		if (isNetworkAvailable()) {
			ServerApi.getTipInfoByIndex(new HomeTipListener(this), this);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	public void onEvent(AppEvent event) {
		if (event instanceof LocationEvent) {
			String currentCity = PrefsUtils.getString(this, "PREF_KEY_LOCATED_CITY");
			String city = PrefsUtils.getString(this, "PREF_KEY_CHOOOSED_CITY");
			if (TextUtils.isEmpty(city)) {
				PrefsUtils.putString(this, "PREF_KEY_CHOOOSED_CITY",
						currentCity);
				city = currentCity;
				cityName = city;
				cityText.setText(city);
				// change city server
				if (isNetworkAvailable() && NetworkUtils.isAvailable((Context) this)) {
					changeCity(city);
				}
			}
			if (isNetworkAvailable() && NetworkUtils.isAvailable((Context) this)) {
				loadNearbyNews();
			}			
		}else if(event instanceof ConversationEvent){
			updateUnreadBadge();			
		}
	}

	private void loadNearbyNews() {
		float lat = PrefsUtils.getFloat(this, "PREF_KEY_LAT",
				-200.0F);
		float lng = PrefsUtils.getFloat(this, "PREF_KEY_LNG",
				-200.0F);
		ServerApi.setPosition(Float.toString(lat), Float.toString(lng),
				new LogResponseListener(this), null);
	}

	private void changeCity(String city) {
		if (!TextUtils.isEmpty(city)) {
			PrefsUtils.putString(this,
					"PREF_KEY_CHOOOSED_CITY", city);
			if (isNetworkAvailable()
					&& NetworkUtils.isAvailable((Context) this)) {
				ServerApi.getUserInfoByAttribute("City", city,
						new ResponseStatusListener(this), this);
			}
		}
	}

	private void showAdDelayed() {
		if (!App.getInstance().appStarted) {
			Handler handler = new Handler();
			handler.postDelayed(new AppStartTask(this), 2000);
		}
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		System.out.println("shibai");
		LogUtils.d(error);
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		switch (motionEvent.getAction()) {
		case MotionEvent.ACTION_MOVE:
			autoScroller.stop();
			break;
		case MotionEvent.ACTION_UP:
			autoScroller.start();
			break;
		}
		return false;
	}

	@Override
	public void onBackPressed() {
		if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
			super.onBackPressed();
		} else {
			showToast("再按一次退出程序");
		}
		lastBackPressTime = System.currentTimeMillis();
	}

	private void loadHomeData() {
		ServerApi.getVersionInfo(new VersionCheckListener2(this), this);
	}

	private class AutoScrollHandler extends Handler implements Runnable {
		public void start() {
			stop();
			postDelayed(this, 2000);
		}

		@Override
		public void run() {
			if (pagerAdapter != null) {
				int length = pagerAdapter.getPageCount();
				int nextIndex = newsPager.getCurrentItem() + 1;
				if (nextIndex >= length) {
					nextIndex = 0;
				}
				newsPager.setCurrentItem(nextIndex);
				postDelayed(this, 5000);
			}
		}

		public void stop() {
			removeCallbacks(this);
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		autoScroller.stop();
	}

	@Override
	public void onEvent(EMNotifierEvent event) {
		updateUnreadBadge();
	}
	
	public class ConnectionListener implements EMConnectionListener {
		final MainActivity activity = MainActivity.this;

		@Override
		public void onConnected() {
		}

		@Override
		public void onDisconnected(final int error) {
			System.out.println("onDisconnected ");
			final String str1 = getResources().getString(R.string.can_not_connect_chat_server_connection);
			final String str2 = getResources().getString(R.string.the_current_network);
			runOnUiThread(new ConnectionEventTask(this,error));
		}
	}
	final void logoutAndRedirect(){
		ToastUtils.show(this, "此帐号已经在其他移动设备登录,请注意帐号安全");
		ActivityStack.getInstance().finishActivity(MainActivity.class);
		PrefsUtils.putString(MainActivity.this, "PREF_KEY_SID", "");
		PrefsUtils.putString(MainActivity.this, "PREF_KEY_USER_JSON", "");

		Intent intent = new Intent(this, LoginActivity.class);
		if (App.getUserInfo()!=null) {
			mobile = App.getUserInfo().getMobile();
			intent.putExtra("Mobile", mobile);
		}
		startActivity(intent);
		App.setUser((UserEntity) null);
		
	}
	
}
