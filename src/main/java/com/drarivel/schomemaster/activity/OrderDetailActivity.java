/*
 * Shows one order, fetched by the order code passed in the launching intent, and lets the teacher
 * report finished lessons. onCreate binds views and listeners, then sends the request; refreshView
 * fills the screen from orderDetail, which must already be set when it runs. Lesson checkboxes
 * built from the order's product list are read-only on the page and selectable in a bottom dialog.
 * In that dialog, onCheckedChanged records choices into two maps, and submitFinishCourses checks
 * them for gaps before posting the chosen ids. A MediaPlayer streams the task voice clip, with
 * playState tracking whether a clip was started, and it is released on stop and on destroy.
 */
package com.drarivel.schomemaster.activity;

import com.drarivel.schomemaster.config.AppConfig;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.entity.OrderDetailEntity;
import com.drarivel.schomemaster.api.ServerApi;
import com.drarivel.schomemaster.chat.DensityUtil;
import com.drarivel.schomemaster.chat.DialogHelper;
import com.drarivel.schomemaster.chat.MathUtils;
import com.drarivel.schomemaster.widget.CustomAlertDialog;
import com.drarivel.schomemaster.widget.FlowLayout;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderDetailActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener,
		Response.ErrorListener {
	private TextView payTimeTv;
	private ImageButton backButton;
	private TextView cancelOrderTv;
	private TextView courseTv;
	private TextView averageTv;
	private TextView rewardTv;
	private TextView classHourTv;
	private TextView parentNameTv;
	private TextView orderCodeTv;

	private FlowLayout flowLayout;
	private Button courseConfirmBtn;
	private LinearLayout dataContainer;
	TextView noDataTv;
	private ProgressBar progressBar;
	private FlowLayout courseFlow;
	private ImageButton callParentButton;
	private Button addFinishClassButton;
	private RelativeLayout voiceLayout;
	private RelativeLayout rewardLayout;
	private RelativeLayout averageLayout;
	private View voiceInclude;
	private View rewardInclude;
	private View averageInclude;

	private TextView studentNameTv;
	private ImageView voiceImage;
	private TextView voiceLengthTv;
	AnimationDrawable voiceAnimation;
	private LinearLayout playVoiceLayout;
	/**
	 * Playback flag: 2 means idle, so a tap on the voice row starts playing; 1 means a clip was
	 * started, so a tap stops it.
	 */
	private int playState = 2;
	private TextView noteTv;
	OrderDetailEntity orderDetail;
	/**
	 * Set only in refreshView's status 1 branch, and both the page's flow and the dialog build
	 * their checkboxes from it; while it is null, addCourseBoxes adds nothing.
	 */
	private List<OrderDetailEntity.OrderProduct> productList;

	private TextView unitPriceTv;
	private TextView totalPriceTv;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_detail);
		findViews();
		initData();
		bindListeners();
		loadOrderDetail();
	}

	final void loadOrderDetail() {
		// The order code comes from the intent extra "orderCode"; this activity is also the error
		// listener, so a failed request ends in onErrorResponse.
		ServerApi.getOrderDetail(getIntent().getStringExtra("orderCode"),
				new OrderDetailResponseListener2(this), this);
	}

	/**
	 * 隐藏加载旋转框
	 */
	final void hideProgress() {
		progressBar.setVisibility(View.GONE);
	}

	/**
	 * 加载界面数据
	 */
	final void refreshView() {
		// A positive TaskId shows the voice, average score and reward rows together with their
		// included views; otherwise all six are hidden.
		if (orderDetail.TaskId > 0) {
			voiceLayout.setVisibility(View.VISIBLE);
			voiceInclude.setVisibility(View.VISIBLE);
			averageLayout.setVisibility(View.VISIBLE);
			averageInclude.setVisibility(View.VISIBLE);
			rewardLayout.setVisibility(View.VISIBLE);
			rewardInclude.setVisibility(View.VISIBLE);
		} else {
			voiceLayout.setVisibility(View.GONE);
			voiceInclude.setVisibility(View.GONE);
			averageLayout.setVisibility(View.GONE);
			averageInclude.setVisibility(View.GONE);
			rewardLayout.setVisibility(View.GONE);
			rewardInclude.setVisibility(View.GONE);
		}

		// Only status 1 keeps the add-lesson button enabled and builds the lesson boxes; statuses
		// 2 to 4 disable it with their own label, and any other value leaves the button and note
		// untouched.
		if (orderDetail.Status == 1) {
			addFinishClassButton.setEnabled(true);
			addFinishClassButton.setText("新增完成课次");
			noteTv.setText("当前课次信息（红色为双方确认，黄色为等待家长确认");
			productList = orderDetail.OrderProductList;
			courseFlow.removeAllViews();
			// false keeps every box on the page disabled; lessons can be picked only in the
			// dialog.
			addCourseBoxes(courseFlow, false);
		} else if (orderDetail.Status == 2) {
			addFinishClassButton.setEnabled(false);
			addFinishClassButton.setText("已取消，退款中");
			noteTv.setText("");
		} else if (orderDetail.Status == 3) {
			addFinishClassButton.setEnabled(false);
			addFinishClassButton.setText("已完成，等待对方评价");
			noteTv.setText(R.string.not_confirm_any_class);
		} else if (orderDetail.Status == 4) {
			addFinishClassButton.setEnabled(false);
			addFinishClassButton.setText("已完成");
			noteTv.setText("");
		}

		dataContainer.setVisibility(View.VISIBLE);
		// Every pipe character is removed from the subject name, so "A|B" shows as "AB".
		courseTv.setText(orderDetail.SubjectName.replace("|", ""));
		averageTv.setText(orderDetail.CurScore);
		// TaskReward is a numeric string; Float.valueOf throws NumberFormatException on other
		// text. It goes through MathUtils.roundFloat with scale 0 and only the integer part is
		// shown.
		rewardTv.setText("￥"
				+ MathUtils.roundFloat(
						Float.valueOf(orderDetail.TaskReward).floatValue(), 0)
						.intValue());
		classHourTv.setText(orderDetail.TotalCourse + "课次");
		unitPriceTv.setText("￥"
				+ MathUtils.roundFloat(
						Float.valueOf(orderDetail.UnitPrice).floatValue(), 1)
						.floatValue());
		// The shown total is the order balance plus the task reward, e.g. "300" and "20" give 320,
		// which is then passed through roundFloat with scale 1.
		float totalPrice = Float.valueOf(orderDetail.OrderBalance)
				+ Float.valueOf(orderDetail.TaskReward);
		totalPriceTv.setText("￥"
				+ String.valueOf(MathUtils.roundFloat(totalPrice, 1)
						.floatValue()));
		parentNameTv.setText(orderDetail.ParentName);
		studentNameTv.setText(orderDetail.ChildName);
		voiceLengthTv.setText(orderDetail.TaskVoiceLength + "\"");
		orderCodeTv.setText(orderDetail.OrderCode);
		// PayDatetime is read as a date, a "T", then hh:mm:ss; only the date and hours:minutes are
		// shown, so seconds are dropped.
		if (!TextUtils.isEmpty(orderDetail.PayDatetime)) {
			String[] time = orderDetail.PayDatetime.split("T");
			String[] time2 = time[1].split(":");
			payTimeTv.setText(time[0] + " " + time2[0] + ":" + time2[1]);
		} else {
			payTimeTv.setText("无");
		}
	}

	/**
	 * Adds one checkbox per product to the given flow; enabled matters only for status 0 products,
	 * since status 1 and 2 boxes get their own background and are always disabled.
	 */
	public void addCourseBoxes(FlowLayout flowLayout, boolean enabled) {
		if (productList != null) {
			for (int i = 0; i < productList.size(); i++) {
				OrderDetailEntity.OrderProduct orderProduct = productList.get(i);
				CheckBox courseBox = (CheckBox) View.inflate(this,
						R.layout.item_cb_unit_course, null);
				// The first product's serial number becomes the base that submitFinishCourses
				// subtracts to turn a serial number into a child index of the dialog flow.
				if (i == 0) {
					firstSerialNum = orderProduct.CourseSerialNum;
				}
				courseBox.setText(orderProduct.CourseSerialNum + "");
				// Two tags: the keyed tag holds the serial number for the gap check, the plain tag
				// holds the product Id that is posted.
				courseBox.setTag(R.id.tag_course_serial_num,
						orderProduct.CourseSerialNum);
				courseBox.setTag(orderProduct.Id);
				courseBox.setEnabled(enabled);
				// Only status 0 boxes report changes, so waiting and confirmed lessons never enter
				// the checked maps.
				if (orderProduct.Status == 0) {
					courseBox.setOnCheckedChangeListener(this);
				} else if (orderProduct.Status == 1) {
					courseBox.setBackgroundResource(R.drawable.shape_class_hour_wait_confirm);
					courseBox.setEnabled(false);
				} else if (orderProduct.Status == 2) {
					courseBox.setBackgroundResource(R.drawable.shape_class_hour_has_confirm);
					courseBox.setEnabled(false);
				}
				addCourseView(flowLayout, courseBox);
			}
		}
	}

	/**
	 * Each box is 50 by 30 dp with 10 dp right and top margins, centered; addItem applies the same
	 * params but always adds to the page's courseFlow.
	 */
	public void addCourseView(FlowLayout flowLayout, View view) {
		FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(
				DensityUtil.dp2px(this, 50), DensityUtil.dp2px(this, 30));
		lp.rightMargin = DensityUtil.dp2px(this, 10);
		lp.topMargin = DensityUtil.dp2px(this, 10);
		lp.gravity = Gravity.CENTER;
		view.setLayoutParams(lp);
		flowLayout.addView(view);
	}

	public void addItem(View view) {
		FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(
				DensityUtil.dp2px(this, 50), DensityUtil.dp2px(this, 30));
		lp.rightMargin = DensityUtil.dp2px(this, 10);
		lp.topMargin = DensityUtil.dp2px(this, 10);
		lp.gravity = Gravity.CENTER;
		view.setLayoutParams(lp);
		courseFlow.addView(view);
	}

	private void bindListeners() {
		backButton.setOnClickListener(this);
		playVoiceLayout.setOnClickListener(this);
		callParentButton.setOnClickListener(this);
		addFinishClassButton.setOnClickListener(this);
	}

	private void initData() {
	}

	private void findViews() {
		backButton = (ImageButton) findViewById(R.id.back_btn);
		cancelOrderTv = (TextView) findViewById(R.id.cancel_order_tv);
		courseTv = (TextView) findViewById(R.id.course_tv);
		averageTv = (TextView) findViewById(R.id.average_tv);
		rewardTv = (TextView) findViewById(R.id.reward_tv);
		classHourTv = (TextView) findViewById(R.id.class_hour_tv);
		parentNameTv = (TextView) findViewById(R.id.parent_name_tv);
		orderCodeTv = (TextView) findViewById(R.id.order_code_tv);
		courseConfirmBtn = (Button) findViewById(R.id.course_confirm_btn);
		dataContainer = (LinearLayout) findViewById(R.id.data_container_ll);
		noDataTv = (TextView) findViewById(R.id.no_data_tv);
		progressBar = (ProgressBar) findViewById(R.id.pb);
		courseFlow = (FlowLayout) findViewById(R.id.fl);
		callParentButton = (ImageButton) findViewById(R.id.call_parent_btn);
		addFinishClassButton = (Button) findViewById(R.id.add_finish_class_btn);
		voiceLayout = (RelativeLayout) findViewById(R.id.voice_rl);
		averageLayout = (RelativeLayout) findViewById(R.id.average_rl);
		rewardLayout = (RelativeLayout) findViewById(R.id.reward_rl);
		voiceInclude = (View) findViewById(R.id.voice_include);
		rewardInclude = (View) findViewById(R.id.reward_include);
		averageInclude = (View) findViewById(R.id.average_include);
		studentNameTv = (TextView) findViewById(R.id.student_name_tv);
		voiceImage = (ImageView) findViewById(R.id.voice_iv);
		voiceLengthTv = (TextView) findViewById(R.id.voice_length_tv);
		playVoiceLayout = (LinearLayout) findViewById(R.id.play_voice_ll);
		noteTv = (TextView) findViewById(R.id.order_detail_note_tv);
		unitPriceTv = (TextView) findViewById(R.id.unit_price_tv);
		totalPriceTv = (TextView) findViewById(R.id.order_total_price_tv);
		payTimeTv = (TextView) findViewById(R.id.order_pay_time);
		flowLayout = (FlowLayout) findViewById(R.id.flowlayout);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		// The dialog's confirm button lands here because showAddFinishClassDialog registers this
		// activity as its click listener.
		case R.id.confirm_btn:// 提交完成课次
			submitFinishCourses();
			break;
		case R.id.play_voice_ll:// 播放语音
			if (playState == 2) {
				playVoice();
			} else {
				stopVoice();
			}
			break;
		case R.id.add_finish_class_btn:
			showAddFinishClassDialog();
			break;
		case R.id.call_parent_btn:
			callParent();
			break;
		}
	}

	private void submitFinishCourses() {
		// Builds a comma list of checked product Ids; boxes unchecked again stay in the map as
		// false and are skipped.
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<Integer, Boolean> entry : courseCheckedMap.entrySet()) {
			if (entry.getValue()) {
				sb.append(entry.getKey() + ",");
			}
		}
		//判断选中的课次是否是连续的
		int current = -1;
		// current ends as the highest checked serial number, or -1 when nothing is checked.
		for (Map.Entry<Integer, Boolean> entry : serialCheckedMap.entrySet()) {
			if (entry.getValue()) {
				if(entry.getKey()>current){
					current = entry.getKey();
				}
			}
		}
		if (!TextUtils.isEmpty(sb)) {
			// Walks each serial from the first to the highest checked one; an enabled, unchecked
			// box in between is a gap. Example: first serial 1, lessons 1 and 2 confirmed, 3 and 5
			// checked gives current 5; serial 4 maps to child 3, which is enabled and unchecked,
			// so the toast shows and nothing is posted. Disabled boxes never count as gaps.
			for (int i = firstSerialNum; i <= current; i++) {
				CheckBox cb = null;
				// Child index is serial minus firstSerialNum, which relies on products being
				// listed in serial order; a missing child is skipped.
				if(dialogFlowLayout.getChildAt(i-firstSerialNum) != null){
					cb = (CheckBox) dialogFlowLayout.getChildAt(i-firstSerialNum);
				}else{
					continue;
				}
				if(!cb.isChecked()&&cb.isEnabled()){
					showToast("请按顺序选择连续的课次");
					return;
				}
			}
			// The trailing comma is cut off, so ids 12 and 15 are sent as "12,15".
			ServerApi.postTeacherConfirmCourse(sb.toString().substring(0, sb.length() - 1), 
					orderDetail.OrderCode, new UserInfoResponseListener(this), this);
		} else {
			showToast("请至少选择一个课次");
		}
	}

	Dialog addClassDialog;
	private FlowLayout dialogFlowLayout;

	private HashMap<Integer, Boolean> courseCheckedMap;
	private HashMap<Integer, Boolean> serialCheckedMap;
	
	private void showAddFinishClassDialog() {
		// Fresh maps on each opening, so earlier choices never carry over; they must exist before
		// the boxes below get this activity as their change listener.
		courseCheckedMap = new HashMap<>();
		serialCheckedMap = new HashMap<Integer, Boolean>();
		View view = View.inflate(this, R.layout.dialog_add_finish_class, null);
		Button confirmBtn = (Button) view.findViewById(R.id.confirm_btn);
		dialogFlowLayout = (FlowLayout) view.findViewById(R.id.fl);
		ImageButton closeBtn = (ImageButton) view.findViewById(R.id.close_btn);
		confirmBtn.setOnClickListener(this);
		dialogFlowLayout.removeAllViews();
		// Rebuilds the boxes from productList with enabled true, so only status 0 lessons can be
		// selected.
		addCourseBoxes(dialogFlowLayout, true);
		addClassDialog = DialogHelper.showBottomDialog(this, view);
		addClassDialog.show();
		closeBtn.setOnClickListener(new OrderDialogDismissListener(this));
	}

	/**
	 * Starts at 1 and is overwritten whenever addCourseBoxes sees a non-empty product list.
	 */
	private int firstSerialNum = 1;

	private void callParent() {
		// Asks for confirmation showing the parent's mobile number; acting on it is left to
		// CallParentListener.
		CustomAlertDialog dialog = new CustomAlertDialog(this, 1);
		dialog.setMessage(getString(R.string.call_phone_confirm)
				+ orderDetail.ParentMobile);
		dialog.setConfirmListener(new CallParentListener(this));
		dialog.show();
	}

	private MediaPlayer mediaPlayer;

	/**
	 * 播放音频
	 * 
	 */
	public void playVoice() {
		// Any earlier player is released first, so each tap streams the clip from the start with a
		// new player.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
			try {
				// The clip URL is AppConfig.SERVER_URL followed by the order's TaskVoice path;
				// prepareAsync loads it off the UI thread and this method never calls start
				// itself.
				mediaPlayer.setDataSource(AppConfig.SERVER_URL
						+ orderDetail.TaskVoice);
				mediaPlayer.setOnPreparedListener(new VoicePreparedListener());
				mediaPlayer.prepareAsync();

				mediaPlayer
						.setOnCompletionListener(new MediaCompletionListener(
								this));

				// The flag is set before preparation finishes, so a second tap during a slow load
				// stops it.
				playState = 1;
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
				playState = 2;
			} catch (SecurityException e) {
				e.printStackTrace();
				playState = 2;
			} catch (IllegalStateException e) {
				e.printStackTrace();
				playState = 2;
			} catch (IOException e) {
				playState = 2;
				e.printStackTrace();
			} catch (Exception e) {
				playState = 2;
			}
		}
		if (playState == 1) {
			voiceImage.setImageResource(R.drawable.voice_play);
			// The voice_play drawable is cast to AnimationDrawable, so it has to be an animation
			// list.
			voiceAnimation = (AnimationDrawable) voiceImage.getDrawable();
			voiceAnimation.start();
		}

	}

	/**
	 * 停止播放
	 * 
	 */
	public void stopVoice() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		if (voiceAnimation != null) {
			voiceAnimation.stop();
		}
		// Restores the static icon and the idle flag even when nothing was playing.
		voiceImage.setImageResource(R.drawable.ic_record_left3);
		playState = 2;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releasing the player here keeps audio from outliving the screen.
		stopVoice();
	}

	@Override
	public void onErrorResponse(VolleyError arg0) {
		// Shared by the detail request and the lesson confirm post; it closes any progress dialog
		// and shows the network error text.
		DialogHelper.dismissProgress();
		showToastRes(R.string.net_error);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Keys come from the tags set in addCourseBoxes; toggling a box again overwrites its
		// entries instead of adding new ones.
		courseCheckedMap.put(Integer.parseInt(buttonView.getTag().toString()), isChecked);
		serialCheckedMap.put((Integer)buttonView.getTag(R.id.tag_course_serial_num), isChecked);
	}

}
