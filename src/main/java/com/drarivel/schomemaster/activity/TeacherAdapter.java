/*
 * List adapter for FindTechActivity's teachers. For each row it uses the ViewHolder to fill in the
 * name, lowest price, type and teaching years, distance, good rate, order count and avatar. It
 * also wires the call button to a new CallClickListener for that row's teacher.
 */
package com.drarivel.schomemaster.activity;

import android.content.Context;
import android.widget.ImageButton;

import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.entity.TeacherEntity;
import com.drarivel.schomemaster.widget.ArrayItemAdapter;
import com.drarivel.schomemaster.widget.ViewHolder;

import java.util.List;

/**
 * 老师列表数据适配器
 */
class TeacherAdapter extends ArrayItemAdapter<TeacherEntity> {
	/**
	 * Used here for string resources, and by CallClickListener to reach callTeacher.
	 */
	final FindTechActivity activity;

	TeacherAdapter(final FindTechActivity activity, Context context,
			List<TeacherEntity> items, int layoutId) {
		super(context, items, layoutId);
		this.activity = activity;
	}

	@Override
	public void bindView(ViewHolder holder, TeacherEntity item, int position) {
		holder.setText(R.id.tech_name_tv, item.getName());
		holder.setText(R.id.tech_price_tv, "" + item.getLowerPrice());
		// For example, type X with 5 years shows as "X | 教龄:5年".
		holder.setText(R.id.tech_type_tv, "" + item.getTypeName() + " | 教龄:" + item.getTechingLife() + "年");
		holder.setText(R.id.tech_distance_tv, ""+item.getDistance() + activity.getString(R.string.distance));
		// 好评率
		holder.setText(R.id.favorable_rate_tv, ""+ item.getGoodRate() + activity.getString(R.string.percent));
		// 订单数
		holder.setText(R.id.order_count_tv, "" + item.getOrderCount() + activity.getString(R.string.train_times));
		// 头像
		holder.setImage(R.id.tech_head_iv, item.getHeadUrl());
		ImageButton phoneButton = (ImageButton)holder.getView(R.id.call_tech_imgBtn);
		// A new listener is set on every bind, so a recycled row calls the teacher it now shows.
		phoneButton.setOnClickListener(new CallClickListener(this, item));
	}
}
