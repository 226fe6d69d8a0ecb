/*
 * Shows the teaching dates of one class order as checkboxes in a flow layout and, on confirm,
 * opens TeachPointTo for that order. loadOrder reads the order id from the launching intent and
 * asks ServerApi for the order detail, handing a PointToResponseListener bound to this activity.
 * refresh rebuilds the checkbox grid from classOrder and does nothing while classOrder is still
 * null. Because onCreate and onResume both call loadOrder, a first launch sends two detail
 * requests, and every return to the screen fetches the order again.
 */
package com.drarivel.schomemaster.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.api.ServerApi;
import com.drarivel.schomemaster.chat.DensityUtil;
import com.drarivel.schomemaster.entity.ClassOrderEntity;
import com.drarivel.schomemaster.widget.FlowLayout;

import java.util.List;

/**
 * 课时点到 准备课时点到
 */
public class CoursePointTo extends BaseActivity {

	TextView courseNameTv;
	TextView payNumberTv;
	private Button confirmButton;
	private ImageButton backButton;
	private FlowLayout flowLayout;
	ClassOrderEntity orderEntity;
	long subjectId;
	ClassOrderEntity classOrder;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_course_point_to);
		initViews();
		loadOrder();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading here means that coming back from TeachPointTo shows the order as the server
		// now has it, not the copy from when the screen opened.
		loadOrder();
	};

	private void initViews() {
		// 左上景课程名，右上角支付人数
		courseNameTv = (TextView) findViewById(R.id.course_name);
		payNumberTv = (TextView) findViewById(R.id.pay_number);
		confirmButton = (Button) findViewById(R.id.confirm_point_to);
		backButton = (ImageButton) findViewById(R.id.go_back_imgBtn);
		flowLayout = (FlowLayout) findViewById(R.id.flowlayout);
		confirmButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.go_back_imgBtn:
			finish();
			break;
		case R.id.confirm_point_to:
			Intent intent = new Intent(CoursePointTo.this, TeachPointTo.class);
			intent.putExtra("SubjectId", subjectId);
			intent.putExtra("TeacherSubjectDetailId", -1);
			intent.putExtra("TeacherSubjectId", orderEntity.getSubjectId());
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	private void loadOrder() {
		// A missing "ID" extra yields 0. The id is kept in subjectId for the confirm intent and
		// sent as its decimal text, so 42 becomes "42".
		subjectId = getIntent().getLongExtra("ID", 0);
		String classOrderId = subjectId + "";
		PointToResponseListener listener = new PointToResponseListener(
				CoursePointTo.this);
		ServerApi.getClassOrderDetail(classOrderId, listener, null);
	}

	final void refresh() {
		if (classOrder != null) {
			// Clearing the layout first stops each refresh from stacking a second set of
			// checkboxes behind the first.
			flowLayout.removeAllViews();
			addCheckBoxes(false);
		}
	}

	/**
	 * Adds one checkbox per order class entry, each labelled with its teaching date. Only the last
	 * setEnabled(true) call decides the final state, so every box ends up enabled whatever check
	 * is passed.
	 */
	private void addCheckBoxes(boolean check) {
		if (classOrder == null) {
			return;
		}
		List<ClassOrderEntity.OrderProductsClassEntity> list = classOrder
				.getOrderProductsClassSumList();
		// A null list adds no boxes and leaves the layout empty.
		if (classOrder.getOrderProductsClassSumList() != null) {
			for (int i = 0; i < list.size(); i++) {
				ClassOrderEntity.OrderProductsClassEntity entity = list.get(i);
				// 动态加载的checkbox
				CheckBox checkBox = (CheckBox) View.inflate(this,
						R.layout.item_cb_unit_course, null);
				// The empty-string concatenation turns a null date into the text "null" instead of
				// throwing.
				checkBox.setText(entity.getStrTeachDate() + "");
				checkBox.setTextSize(15);
				checkBox.setEnabled(check);
				checkBox.setBackgroundResource(R.drawable.shape_class_hour_wait_confirm);
				checkBox.setEnabled(true);
				// Each box gets its own listener that holds that box's entity, so a tap acts on
				// the right class.
				checkBox.setOnClickListener(new TeachPointToClickListener(
						CoursePointTo.this, entity));
				addItem(checkBox);
			}
		}
	}

	/**
	 * Every item gets a fixed 50 by 30 dp size and 10 dp right and top margins, converted to
	 * pixels for the current screen density.
	 */
	public void addItem(View view) {
		FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(
				DensityUtil.dip2px(this, 50), DensityUtil.dip2px(this, 30));
		layoutParams.rightMargin = DensityUtil.dip2px(this, 10);
		layoutParams.topMargin = DensityUtil.dip2px(this, 10);
		layoutParams.gravity = Gravity.CENTER;
		view.setLayoutParams(layoutParams);
		flowLayout.addView(view);
	}
}
