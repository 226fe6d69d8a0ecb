/*
 * Binds each order to a row of the order list: course name, total amount, student name, status
 * text, an order-kind icon and the creation date. The class icon is shown only when the subject
 * type is not 1; the other row texts are set the same way for both subject types.
 */
package com.drarivel.schomemaster.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.chat.DateUtils;
import com.drarivel.schomemaster.entity.MyOrderEntity;
import com.drarivel.schomemaster.widget.ArrayItemAdapter;
import com.drarivel.schomemaster.widget.ViewHolder;

import java.util.List;

 class NewOrderListAdapter extends
        ArrayItemAdapter<MyOrderEntity> {

     NewOrderListAdapter(NewMyOrderActivity activity, Context ctx, List<MyOrderEntity> data,
            int resource) {
        super(ctx, data, resource);
        this.activity = activity;
    }

    private final NewMyOrderActivity activity;

    @Override
    public void bindView(ViewHolder holder, MyOrderEntity item, int position) {
        // A null course name leaves the course text as it was; otherwise the | separators are
        // removed, so "Math|Grade 3" becomes "MathGrade 3".
        if (item.GradeCourseName != null) {
            holder.setText(R.id.course_tv, item.GradeCourseName.replace("|", ""));
        }
        holder.setText(R.id.money_tv, "总金额：" + (item.OrderBalance + item.TaskReward));
        ImageView subTypeImage = (ImageView) holder.getView(R.id.class_icon_iv);
        if (item.SubjectType == 1) {
            subTypeImage.setVisibility(View.GONE);
            holder.setText(R.id.teacher_tv,
                    "学生姓名：" + (item.ChildName == null ? "null" : item.ChildName));
            holder.setText(R.id.info_tv1, item.StatusStr);
        } else {
            subTypeImage.setVisibility(View.VISIBLE);
            holder.setText(R.id.teacher_tv,
                    "学生姓名：" + (item.ChildName == null ? "null" : item.ChildName));
            holder.setText(R.id.info_tv1, item.StatusStr);
        }
        // A positive task id picks the task icon; zero or a negative id uses the normal icon.
        if (item.TaskId > 0) {
            holder.setImageResource(R.id.item_order_iv,
                    R.drawable.ic_task_item);
        } else {
            holder.setImageResource(R.id.item_order_iv,
                    R.drawable.ic_normal);
        }
        holder.setText(R.id.date_tv,
                DateUtils.normalizeDate(item.CreateDatetime));
    }
}
