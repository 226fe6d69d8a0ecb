/*
 * Shows a teacher's profile passed in the intent, with pages for classes, description and
 * certificates. From it the user can collect the teacher, call them, open their comments, share or
 * pick a class. onCreate registers the WX API, binds the views, sizes the tab strip, fills the
 * views from the intent's TeacherEntity, scrolls to the top, then requests the teacher's full
 * info. One onClick serves both the screen's buttons and the share dialog's buttons, since
 * showShareDialog points them at this activity. Network results and page changes go to listener
 * objects that receive this activity.
 */
package com.drarivel.schomemaster.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.base.App;
import com.drarivel.schomemaster.chat.DialogHelper;
import com.drarivel.schomemaster.chat.ListViewUtils;
import com.drarivel.schomemaster.chat.PrefsUtils;
import com.drarivel.schomemaster.chat.ToastUtils;
import com.drarivel.schomemaster.chat.VersionUtils;
import com.drarivel.schomemaster.api.ServerApi;
import com.drarivel.schomemaster.config.AppConfig;
import com.drarivel.schomemaster.entity.ClassEntity;
import com.drarivel.schomemaster.entity.CustomCourseListEntity;
import com.drarivel.schomemaster.entity.TeacherEntity;
import com.drarivel.schomemaster.widget.ArrayItemAdapter;
import com.drarivel.schomemaster.widget.CircleImageView;
import com.drarivel.schomemaster.widget.CommonPagerAdapter;
import com.drarivel.schomemaster.widget.CustomAlertDialog;
import com.drarivel.schomemaster.widget.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class TechDetailActivity extends BaseActivity {

	ArrayItemAdapter<ClassEntity> classAdapter;
	ListView classList;
	List<View> pages;
	TextView descText;
	ArrayList<View> certImages;
	private RelativeLayout titleBar;
	private ImageButton backButton, collectButton;
	private CircleImageView headIv;
	private ImageView callIv;
	private TextView nameTv;
	private TextView typeTv;
	private TextView idTv;
	private TextView favorableRateTv;
	private TextView orderCountTv;
	private TextView distanceTv;
	private TabPageIndicator indicator;
	List<ClassEntity> classes;
	View tabStrip;
	/**
	 * Width of the tab strip in pixels, one third of the screen, set in setTabWidth.
	 */
	int tabWidth;
	ViewPager viewPager;
	private ScrollView scrollView;

	private CommonPagerAdapter pagerAdapter;
	TeacherEntity teacher;

	/**
	 * classDialog is rebuilt on every showClassDialog call, while shareDialog is built once and
	 * reused.
	 */
	Dialog classDialog;

	private Dialog shareDialog;
	IWXAPI wxApi;
	private ImageButton shareButton;
	int selectedIndex = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tech_detail);
		// Created and registered before the views are bound, so it is ready by the time a share
		// button can be tapped.
		wxApi = WXAPIFactory.createWXAPI(this,
				"YOUR_WEIXIN_APP_ID", false);
		wxApi.registerApp("YOUR_WEIXIN_APP_ID");
		// The order matters: setTabWidth needs tabStrip from bindViews, bindData needs the bound
		// views, and loadTeacherDetail needs the teacher that bindData reads.
		bindViews();
		setTabWidth();
		bindData();
		scrollToTop();
		loadTeacherDetail();
	}

	private void setTabWidth() {
		ViewGroup.LayoutParams params = tabStrip.getLayoutParams();
		// Integer division of the screen width: 1080 px gives 360, and 1081 px also gives 360, so
		// the strip is as wide as one of the three tabs.
		tabWidth = screenWidth / 3;
		params.width = tabWidth;
		tabStrip.setLayoutParams(params);
	}

	private void scrollToTop() {
		scrollView.smoothScrollTo(0, 0);
	}

	private void bindViews() {
		shareButton = (ImageButton) findViewById(R.id.tech_detail_share);
		collectButton = (ImageButton) findViewById(R.id.tech_detail_collect_id);
		titleBar = (RelativeLayout) findViewById(R.id.title_bar_rl);
		backButton = (ImageButton) findViewById(R.id.go_back_imgBtn);
		headIv = (CircleImageView) findViewById(R.id.tech_head_iv);
		callIv = (ImageView) findViewById(R.id.call_tech_iv);
		nameTv = (TextView) findViewById(R.id.tech_name_tv);
		typeTv = (TextView) findViewById(R.id.tech_type_tv);
		idTv = (TextView) findViewById(R.id.tech_id_tv);
		favorableRateTv = (TextView) findViewById(R.id.favorable_rate_tv);
		orderCountTv = (TextView) findViewById(R.id.order_count_tv);
		distanceTv = (TextView) findViewById(R.id.tech_distance_tv);

		indicator = (TabPageIndicator) findViewById(R.id.tech_detail_indicator);
		tabStrip = findViewById(R.id.tab_strip_view);
		viewPager = (ViewPager) findViewById(R.id.tech_detail_vp);
		scrollView = (ScrollView) findViewById(R.id.tech_detail_sv);

		shareButton.setOnClickListener(this);
		collectButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		collectButton.setOnClickListener(this);
		callIv.setOnClickListener(this);
		favorableRateTv.setOnClickListener(this);
	}

	private void bindData() {
		// The intent must carry a TeacherEntity under KEY_TEACHER_ENTITY; this method and every
		// later step read it without a null check.
		teacher = (TeacherEntity) getIntent().getSerializableExtra(
				"KEY_TEACHER_ENTITY");

		nameTv.setText(teacher.getName());
		typeTv.setText(teacher.getTypeName());

		idTv.setText(getFormattedString(R.string.tech_id,
				new Object[] { teacher.getTeacherCode() }));
		favorableRateTv.setText(String.valueOf(teacher.getGoodRate()));

		// The order count and distance use inline pattern strings. The distance is boxed as a
		// Float for %s, so 3.5 prints as 3.5km.
		orderCountTv.setText(formatString("%s次", new Object[] { teacher.getOrderCount() }));
		distanceTv.setText(formatString("%skm", new Object[] { Float.valueOf(teacher.getDistance()) }));
		View classView = inflateLayout(R.layout.vp_item_tech_detail_class);
		classList = (ListView) classView.findViewById(R.id.tech_class_lv);
		classList.setOnItemClickListener(new TechDetailItemClickListener(this));
		classAdapter = new TechClassListAdapter(this, this, null,
				R.layout.list_item_tech_detail_class);
		classList.setAdapter(classAdapter);
		ListViewUtils.setListViewHeightBasedOnChildren(classList);
		// Keeps the embedded class list from taking focus inside the scroll view.
		classList.setFocusable(false);

		View descView = inflateLayout(R.layout.vp_item_tech_detail_desc);
		descText = (TextView) descView.findViewById(R.id.tech_desc_tv);
		descText.setText(R.string.tech_describe);

		View certView = inflateLayout(R.layout.vp_item_tech_detail_cert);
		ImageView certImage1 = (ImageView) certView
				.findViewById(R.id.tech_auto_id1);
		ImageView certImage2 = (ImageView) certView
				.findViewById(R.id.tech_auto_id2);
		ImageView certImage3 = (ImageView) certView
				.findViewById(R.id.tech_auto_id3);
		ImageView certImage4 = (ImageView) certView
				.findViewById(R.id.tech_auto_id4);
		// The four certificate views are gathered in id order 1 to 4.
		certImages = new ArrayList<View>();
		certImages.add(certImage1);
		certImages.add(certImage2);
		certImages.add(certImage3);
		certImages.add(certImage4);
		ImageView certImageAgain = (ImageView) certView
				.findViewById(R.id.tech_auto_id1);

		TextView certTextView = (TextView) certView
				.findViewById(R.id.tech_cert_tv);

		// The page order must match the titles below: classes, description, certificates.
		pages = new ArrayList<View>();
		pages.add(classView);// 课程
		pages.add(descView);
		pages.add(certView);

		pagerAdapter = new CommonPagerAdapter(pages, new String[] {
				getString(R.string.tech_class), getString(R.string.tech_desc),
				getString(R.string.tech_certificate) });
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new TechDetailPageListener(this));

		// The pager gets every page, so its height can be set from their contents.
		ListViewUtils.setViewPagerHeight(viewPager, pages);

		indicator.setViewPager(viewPager);
		// Once setViewPager runs, the indicator receives the pager's page-change callbacks, so
		// this scroll listener is registered on the indicator.
		indicator.setOnPageChangeListener(new TechDetailPageScrollListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.go_back_imgBtn:
			finish();
			break;
		case R.id.tech_detail_collect_id:
			// Sends the app's version name as the token and the stored session id, which is empty
			// when none was saved. The toast shows at once, before any reply arrives.
			String token = VersionUtils.getVersionName(this);
			String sid = PrefsUtils.getString(this, "PREF_KEY_SID", "");
			ServerApi.collectTeacher(sid, token, teacher.getTeacherCode(),
					new TechTeacherResponseListener(this),
					new TechDetailErrorLogListener(this));
			ToastUtils.show(this, "收藏老师");
			break;
		case R.id.tech_detail_share:
			showShareDialog();
			break;
		case R.id.call_tech_iv:
			// The call only goes ahead from the confirm button; the message ends with the
			// teacher's mobile number.
			CustomAlertDialog dialog = new CustomAlertDialog(this, 1);
			dialog.setMessage(getString(R.string.call_phone_confirm)
					+ teacher.getMobile());
			dialog.setConfirmListener(new CallPhoneConfirmListener(this));
			dialog.show();
			break;
		case R.id.favorable_rate_tv:
			Intent intent = new Intent(this, UserCommentActivity.class);
			intent.putExtra("KEY_TEACHER_CODE",
					teacher.getTeacherCode());
			startActivity(intent);
			break;
		// These ids belong to views in the share dialog, which also use this activity as their
		// click listener.
		case R.id.tech_share_to_weixin:
			shareWebpage(false);
			ToastUtils.show(this, "微信");
			break;
		case R.id.tech_share_to_friendcircle:
			shareWebpage(true);
			ToastUtils.show(this, "朋友圈");
			break;
		case R.id.tech_share_dismiss:
			shareDialog.dismiss();
			break;
		default:
			break;
		}

	}

	private void showShareDialog() {
		// The share dialog is inflated on the first tap and shown again on later taps.
		if (shareDialog == null) {
			View contentView = inflateLayout(R.layout.dialog_tech_share);
			Button dismissButton = (Button) contentView
					.findViewById(R.id.tech_share_dismiss);
			TextView shareFriendsCircleTv = (TextView) contentView
					.findViewById(R.id.tech_share_to_friendcircle);
			TextView shareWeixinTv = (TextView) contentView
					.findViewById(R.id.tech_share_to_weixin);

			shareFriendsCircleTv.setOnClickListener(this);
			shareWeixinTv.setOnClickListener(this);
			dismissButton.setOnClickListener(this);

			shareDialog = DialogHelper.showBottomDialog(this, contentView);
		}
		shareDialog.show();
	}

	/**
	 * Built for each tap, so the order button takes the class row tapped this time.
	 */
	void showClassDialog(int position) {
		View contentView = inflateLayout(R.layout.dialog_choose_class);
		classDialog = DialogHelper.showBottomDialog(this, contentView);
		ImageButton close = (ImageButton) contentView
				.findViewById(R.id.close_dialog);
		ListView chooseClassListView = (ListView) contentView
				.findViewById(R.id.class_lv);

		// This local list is separate from the classes field, and each ClassEntity in it carries
		// only a name.
		List<ClassEntity> classes = new ArrayList<ClassEntity>();
		// The dialog lists the custom course packages of the common info by name.
		List<CustomCourseListEntity> list = App.getCommonInfo()
				.getCustomCourseList();
		for (int i = 0; i < list.size(); i++) {
			ClassEntity entity = new ClassEntity();
			entity.setName(list.get(i).getCourseName());
			classes.add(entity);
		}
		ChooseClassAdapter chooseAdapter = new ChooseClassAdapter(this,
				this, classes, R.layout.list_item_choose_class);
		chooseClassListView
				.setOnItemClickListener(new ChooseClassItemListener(this,
						chooseAdapter));
		chooseClassListView.setAdapter(chooseAdapter);
		Button orderContinue = (Button) contentView
				.findViewById(R.id.order_continue_btn);
		// The continue listener gets the tapped class row's position and the full course list, not
		// the name-only copies.
		orderContinue
				.setOnClickListener(new TechClassOrderClickListener(this,position,list));
		close.setOnClickListener(new DismissPopupClickListener(this));
		classDialog.show();
	}

	// 分享方法 ToTimeline是否发送到朋友圈
	private void shareWebpage(boolean toTimeLine) {
		WXWebpageObject webpage = new WXWebpageObject();
	    webpage.webpageUrl = "http://www.baidu.com";
	  
		// The message is not sent here. It is handed, with toTimeLine, to the image load listener
		// along with the thumbnail request.
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = "我是王老师，我在点亮课堂";
		msg.description = "hi，我是王老师，有80年的教学经验，专门教电脑的开关机";

		String imageUrl = "http://img.example/avatar/0";
		ImageLoader.getInstance().loadImage(AppConfig.serverUrl(imageUrl),
		new ShareImageLoadListener(this,msg,toTimeLine));
	}

	private void loadTeacherDetail() {
		// Uses the code of the teacher from the intent; success and failure each go to a listener
		// holding this activity.
		ServerApi.getTeacherInfo(teacher.getTeacherCode(),
				new TechDetailResponseListener(this),
				new TechDetailErrorListener(this));

	}

}
