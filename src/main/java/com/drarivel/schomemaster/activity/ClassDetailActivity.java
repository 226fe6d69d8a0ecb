/*
 * Shows the details of one of a teacher's courses, passed as the serialized
 * "KEY_COURSE_LIST_ENTITY" extra. The entity's fields are written into text views, and the order
 * detail is requested from the server when the screen is created and again on every resume.
 * classOrder, once it is set, feeds a FlowLayout with one checkbox chip for each lesson, and the
 * call-over button needs it. Cancelling the class opens CancelClassActivity, and a RESULT_OK reply
 * closes this screen as well. The order of the calls in onCreate matters, because each step uses
 * what the one before it set up.
 */
package com.drarivel.schomemaster.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.api.ServerApi;
import com.drarivel.schomemaster.entity.ClassOrderEntity;
import com.drarivel.schomemaster.entity.TeacherInfoEntity;
import com.drarivel.schomemaster.chat.DensityUtil;
import com.drarivel.schomemaster.chat.NetworkUtils;
import com.drarivel.schomemaster.widget.FlowLayout;

import java.util.List;

public class ClassDetailActivity extends BaseActivity implements
		Response.ErrorListener {

	private RelativeLayout titleBarLayout;
	private ImageButton goBackButton;
	private View titleBarDivider;// 标题栏分割线
	private LinearLayout chooseSubjectLayout;
	private TextView chooseSubjectText;
	private TextView peopleNumText;
	private TextView totalHourText; // 学生课次
	private TextView unitPriceText;
	private LinearLayout chooseDeadlineLayout;
	private TextView deadlineText;
	private LinearLayout classPlaceLayout;
	private TextView classPlaceText;// 上课地点
	private LinearLayout classPlanLayout;
	private TextView classPlanText;// 课程计划
	private LinearLayout payWaysLayout;
	private TextView payWaysText; // 支付方式
	private TextView totalAmountText; // 课程总费用
	private TextView startDateText; // 开始上课时间
	private LinearLayout unitPriceLayout; // 课时单价layout
	private FlowLayout flowLayout;  //已选课次
	/**
	 * Stays null until the order detail arrives, so clearOrderItems, addOrderItems and the
	 * call-over button all check it first.
	 */
	ClassOrderEntity classOrder; // 订单
	TeacherInfoEntity.CourseListEntity courseListEntity;
	private Button studentCallOverButton;  //学生点名 
	private TextView alreadyEntryText;  //已报名
	private TextView cancelClassText ; //退课

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_class_detail);
		// initViews must run first because loadCourse sets cancelClassText, and loadCourse must
		// come before refreshDetail, which reads courseListEntity.
		initViews();
		loadCourse();
		refreshDetail();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume also runs right after onCreate, so the detail is requested again whenever the
		// screen returns to the front, for example after TeachPointTo closes.
		refreshDetail();
	}

	private void loadCourse() {
		courseListEntity = (TeacherInfoEntity.CourseListEntity) getIntent().getSerializableExtra(
				"KEY_COURSE_LIST_ENTITY");
		// A status of 0 shows the cancel-class option and any other status hides it; if the extra
		// is missing, courseListEntity is null and this line throws.
		if(courseListEntity.getStatus()==0){
			cancelClassText.setVisibility(View.VISIBLE); 
		}else{
			cancelClassText.setVisibility(View.GONE);
		}
	}

	private void refreshDetail() {
		// The course id is sent as a string; ClassDetailResponseListener receives the reply, and
		// this activity handles errors.
		ServerApi.getClassOrderDetail(courseListEntity.getId() + "",
				new ClassDetailResponseListener(this), this);

		if (courseListEntity != null) {

			// Removes every '|' character, so "Math|Grade 3" is shown as "MathGrade 3".
			chooseSubjectText.setText(courseListEntity.getTeachFullName().replace("|", ""));
			peopleNumText.setText(courseListEntity.getClassNumber() + "人");
			totalHourText.setText(courseListEntity.getCourseValues() + "课次");
			unitPriceText.setText("￥" + courseListEntity.getPrice());
			totalAmountText.setText("￥" + courseListEntity.getTotalAmount());

			alreadyEntryText.setText(courseListEntity.getEnterClassNumber()+ "");

			String dt = courseListEntity.getClassStartDate();
			// Keeps the text before 'T' and splits it on '-' into year, month and day, which are
			// then joined with 年, 月 and 日; a date with fewer than three parts throws
			// ArrayIndexOutOfBoundsException.
			String dateArry[] = dt.split("T")[0].split("-");
			startDateText.setText(dateArry[0]+"年"+dateArry[1]+"月"+dateArry[2]+"日");

			dt = courseListEntity.getEnterCloseDate();
			dateArry = dt.split("T")[0].split("-");
			deadlineText.setText(dateArry[0]+"年"+dateArry[1]+"月"+dateArry[2]+"日");

			classPlaceText.setText(courseListEntity.getTeachAddress());
			classPlanText.setText(courseListEntity.getTeachPlan());
			// Payment mode 1 shows the unit price row and the payment_mode_coure_hour text; any
			// other value hides the row and shows payment_mode_once_pay.
			if (courseListEntity.getPaymentMode() == 1) {
				unitPriceLayout.setVisibility(View.VISIBLE);

				payWaysText.setText(getString(R.string.payment_mode_coure_hour));
			} else {
				payWaysText.setText(getString(R.string.payment_mode_once_pay));
				unitPriceLayout.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Rebuilds the chips by removing every child and adding them again; nothing happens while
	 * classOrder is null.
	 */
	final void clearOrderItems(){
		if (classOrder != null) {    
			flowLayout.removeAllViews();
			addOrderItems(false);
		}
	}

	private void addOrderItems(boolean enabled) {
		if (classOrder != null) {
			List<ClassOrderEntity.OrderProductsClassEntity> items = classOrder
					.getOrderProductsClassSumList();
			if (items != null) {
				for (int i = 0; i < items.size(); i++) {
					ClassOrderEntity.OrderProductsClassEntity product = items.get(i);
					// Each chip is inflated without a parent, which is why addItem has to give it
					// layout params before it is added.
					CheckBox checkBox = (CheckBox) View.inflate(this,
							R.layout.item_cb_unit_course, null);
					checkBox.setText(product.getStrTeachDate() + "");
					checkBox.setTextSize(15);
					checkBox.setEnabled(enabled);
					checkBox.setBackgroundResource(R.drawable.shape_class_hour_wait_confirm);
					checkBox.setEnabled(true);
					// Every chip gets its own listener, bound to the product it shows.
					checkBox.setOnClickListener(new TeachPointClickListener(this,product));
					addItem(checkBox);
				}
			}
		}
	}
	
	private void initViews() {
		studentCallOverButton = (Button) findViewById(R.id.student_call_over);
		titleBarLayout = (RelativeLayout) findViewById(R.id.title_bar_rl);
		cancelClassText = (TextView) findViewById(R.id.cancel_class_tv);
		goBackButton = (ImageButton) findViewById(R.id.go_back_imgBtn);
		titleBarDivider = (View) findViewById(R.id.title_bar_divider);
		chooseSubjectLayout = (LinearLayout) findViewById(R.id.choose_subject_ll);
		chooseSubjectText = (TextView) findViewById(R.id.choose_subject_tv);
		peopleNumText = (TextView) findViewById(R.id.people_num_tv);
		totalHourText = (TextView) findViewById(R.id.total_hour_tv);
		unitPriceText = (TextView) findViewById(R.id.unit_price_et);
		chooseDeadlineLayout = (LinearLayout) findViewById(R.id.choose_deadline_ll);
		deadlineText = (TextView) findViewById(R.id.dealine_tv);
		classPlaceLayout = (LinearLayout) findViewById(R.id.class_place_ll);
		classPlaceText = (TextView) findViewById(R.id.class_place_tv);

		classPlanLayout = (LinearLayout) findViewById(R.id.class_plan_ll);
		classPlanText = (TextView) findViewById(R.id.class_plan_tv);
		payWaysLayout = (LinearLayout) findViewById(R.id.pay_ways_ll);
		payWaysText = (TextView) findViewById(R.id.pay_ways_tv);

		totalAmountText = (TextView) findViewById(R.id.total_amount_tv);
		startDateText = (TextView) findViewById(R.id.start_date_tv);
		alreadyEntryText = (TextView) findViewById(R.id.already_entry_from);
		unitPriceLayout = (LinearLayout) findViewById(R.id.unit_price_ll);
		flowLayout=(FlowLayout) findViewById(R.id.flowlayout);

		cancelClassText.setOnClickListener(this);
		goBackButton.setOnClickListener(this);
		classPlaceLayout.setOnClickListener(this);
		classPlanLayout.setOnClickListener(this);
		studentCallOverButton.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.student_call_over:
			// Does nothing if tapped before the order detail response has set
			// classOrder.
			if (classOrder == null) {
				break;
			}
			// With zero or fewer students, a toast is shown and the method returns without opening
			// the roll-call screen.
			if (classOrder.getStudentCount() <= 0) {
				showToast("没有学生下单！");
				return;
			}
		Intent	intentOO = new Intent(this, TeachPointTo.class);
			intentOO.putExtra("SubjectId", courseListEntity.getId());
			intentOO.putExtra("TeacherSubjectDetailId", -1);
			intentOO.putExtra("TeacherSubjectId", courseListEntity.getSubjectId());
			startActivity(intentOO); 
			break;
		case R.id.go_back_imgBtn:
			finish();
			break;
		case R.id.class_place_ll:
			if (courseListEntity != null
					&& !TextUtils.isEmpty(courseListEntity.getTeachAddress())) {
				NetworkUtils.showPopupAt(this, classPlaceLayout,courseListEntity.getTeachAddress());
			}
			break;
		case R.id.cancel_class_tv:
			if (courseListEntity != null) {
				Intent intent = new Intent(this, CancelClassActivity.class);
				intent.putExtra("KEY_TEACHER_SUBJECT_ID", courseListEntity.getId()+"");
				// Request code 1 is the value onActivityResult checks for.
				startActivityForResult(intent, 1);
			}
			break;
		case R.id.class_plan_ll:
			if (courseListEntity != null
					&& !TextUtils.isEmpty(courseListEntity.getTeachPlan())) {
				NetworkUtils.showPopupAt(this, classPlanLayout,
						courseListEntity.getTeachPlan());
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK for request 1 closes this screen; any other result leaves it open.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				finish();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Every chip is given a fixed size of 50x30 dp with 10 dp right and top margins, converted to
	 * pixels through DensityUtil, and is centred in its cell.
	 */
	public void addItem(View view) {
		FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(DensityUtil.dpToPx(this, 50),
				DensityUtil.dpToPx(this, 30));
		params.rightMargin = DensityUtil.dpToPx(this, 10);
		params.topMargin = DensityUtil.dpToPx(this, 10);
		params.gravity = Gravity.CENTER;

		view.setLayoutParams(params);
		flowLayout.addView(view);
	}

	@Override
	public void onErrorResponse(VolleyError arg0) {
		// Shows the raw VolleyError text as a toast.
		showToast(arg0.toString());
	}

}
