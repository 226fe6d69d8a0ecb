/*
 * Binds search-result orders to list rows and splits the child's name around the current search
 * keyword, so the matching part lands in its own view. Each bind also fills the course, amount,
 * status, date, order code and avatar. It also fits a fresh chat listener that opens a chat with
 * that order's parent.
 */
package com.drarivel.schomemaster.activity;

import com.drarivel.schomemaster.config.AppConfig;
import android.content.Context;
import android.widget.ImageView;

import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.entity.MyOrderEntity;
import com.drarivel.schomemaster.chat.DateUtils;
import com.drarivel.schomemaster.widget.ArrayItemAdapter;
import com.drarivel.schomemaster.widget.ViewHolder;

import java.util.List;

class SearchOrderAdapter extends ArrayItemAdapter<MyOrderEntity> {
	final SearchActivity activity;
	
	SearchOrderAdapter(SearchActivity paramSearchActivity, Context paramContext, List<MyOrderEntity> paramList, int paramInt) {
		super(paramContext, paramList, paramInt);
		activity = paramSearchActivity;
	}
	
	@Override
	public void convert(ViewHolder paramViewHolder, MyOrderEntity paramMyOrderEntity, int paramInt) {
		if (paramMyOrderEntity.GradeCourseName != null) {
			// "|" separators are dropped from the course name; a null name skips this view.
			paramViewHolder.setText(R.id.class_course_tv, paramMyOrderEntity.GradeCourseName.replace("|", ""));
		}
		// The shown amount is the sum of balance and reward; for example, 100 and 20 give 120.
		paramViewHolder.setText(R.id.order_amount_tv, String.valueOf(paramMyOrderEntity.OrderBalance + paramMyOrderEntity.TaskReward));
		String localString2;
		if (paramMyOrderEntity.ChildName == null) {
			localString2 = "";
		} else {
			localString2 = paramMyOrderEntity.ChildName;
		}
		// Name split example: name "Annabel" with keyword "nab" gives index 2, so the prefix is
		// "An", the highlight "nab" and the rest "el". An empty keyword gives index 0, so the
		// highlight is empty and the whole name goes to the rest view.
		int i = localString2.indexOf(activity.keyword);
		if (i == 0) {
			paramViewHolder.setText(R.id.stu_name_p_tv, "");
			paramViewHolder.setText(R.id.stu_name_s_tv, activity.keyword);
			paramViewHolder.setText(R.id.stu_name_tv, localString2.substring(i + activity.keyword.length()));
		} else if (i > 0){
			paramViewHolder.setText(R.id.stu_name_p_tv, localString2.substring(0, i));
			paramViewHolder.setText(R.id.stu_name_s_tv, activity.keyword);
			if (localString2.length() > activity.keyword.length()) {
				paramViewHolder.setText(R.id.stu_name_tv, localString2.substring(i + activity.keyword.length()));
			}
		}else{
			// No match: the whole name is shown without highlighting, and the prefix/highlight
			// views are cleared.
			paramViewHolder.setText(R.id.stu_name_p_tv, "");
			paramViewHolder.setText(R.id.stu_name_s_tv, "");
			paramViewHolder.setText(R.id.stu_name_tv, localString2);
		}

		paramViewHolder.setText(R.id.order_status_tv, paramMyOrderEntity.StatusStr);
		paramViewHolder.setText(R.id.order_date_tv, DateUtils.normalizeDate(paramMyOrderEntity.CreateDatetime));
		paramViewHolder.setText(R.id.order_code_tv, "订单号：" + paramMyOrderEntity.OrderCode);
		// Absolute http(s) URLs are used as given; anything else is treated as a path on
		// SERVER_URL.
		if ((paramMyOrderEntity.HeadUrl != null) && (paramMyOrderEntity.HeadUrl.startsWith("http"))) {
			paramViewHolder.setImageUrl(R.id.item_order_iv, paramMyOrderEntity.HeadUrl);
		} else {
			paramViewHolder.setImageUrl(R.id.item_order_iv, AppConfig.SERVER_URL + paramMyOrderEntity.HeadUrl);
		}
		ImageView localImageView = (ImageView)paramViewHolder.getView(R.id.chat_iv);
		// A new listener is set on every bind, so the icon opens the chat of the order this row
		// now shows.
		localImageView.setOnClickListener(new OpenChatClickListener(this, paramMyOrderEntity));
	}
	
}
