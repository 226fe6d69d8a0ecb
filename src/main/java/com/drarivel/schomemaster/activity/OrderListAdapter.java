/*
 * Binds each order to a row of the order list, choosing texts by subject type and by the
 * activity's teacher mode. Subject type 1 and teacher mode both hide the class icon, show the
 * parent's name with a fixed fallback, and map the order Status to a label. Other orders outside
 * teacher mode show the icon, the enrolled count and a label taken from TeacherSubjectStatus.
 * Every row also gets a task or normal icon and the normalized creation date.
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

 class OrderListAdapter extends ArrayItemAdapter<MyOrderEntity> {

     OrderListAdapter(MyOrderActivity myOrderActivity, Context ctx, List<MyOrderEntity> data,
            int resource) {
        super(ctx, data, resource);
        activity = myOrderActivity;
    }

    private final MyOrderActivity activity;

     @Override
    public void bindView(ViewHolder holder, MyOrderEntity item, int position) {
        // Unlike the other fields, the course name has no null check, so it must be non-null; its
        // | separators are removed.
        holder.setText(R.id.course_tv, item.GradeCourseName.replace("|", ""));
        holder.setText(R.id.money_tv, "总金额：" + (item.OrderBalance + item.TaskReward));
        ImageView subTypeImage = (ImageView) holder
                .getView(R.id.class_icon_iv);
        if (item.SubjectType == 1) {
            subTypeImage.setVisibility(View.GONE);
            holder.setText(R.id.teacher_tv,
                    "家长姓名：" + (item.ParentName == null ? "约课吧家长" : item.ParentName));
            // Status 1 is in progress, 2 is cancelled, and 3 or 4 is completed; any other value
            // shows the abnormal label.
            if (item.Status == 1) {
                holder.setText(R.id.info_tv1, "进行中");
            } else if (item.Status == 2) {
                holder.setText(R.id.info_tv1, "已取消");
            } else if (item.Status == 3 || item.Status == 4) {
                holder.setText(R.id.info_tv1, "已完成");
            } else {
                holder.setText(R.id.info_tv1, "异常");
            }
        } else {
            // Teacher mode repeats the subject-type-1 status mapping but uses a different fallback
            // name when ParentName is null.
            if (activity.teacherMode) {
                subTypeImage.setVisibility(View.GONE);
                holder.setText(R.id.teacher_tv,
                        "家长姓名：" + (item.ParentName == null ? "点石老师" : item.ParentName));
                if (item.Status == 1) {
                    holder.setText(R.id.info_tv1, "进行中");
                } else if (item.Status == 2) {
                    holder.setText(R.id.info_tv1, "已取消");
                } else if (item.Status == 3 || item.Status == 4) {
                    holder.setText(R.id.info_tv1, "已完成");
                } else {
                    holder.setText(R.id.info_tv1, "异常");
                }
            } else {
                subTypeImage.setVisibility(View.VISIBLE);
                holder.setText(R.id.teacher_tv, "已报名人数：" + item.EnterClassNumber + "人");
                // Only the values 0, -1 and 1 set a label here; any other value leaves info_tv1
                // with whatever text it already had.
                switch (item.TeacherSubjectStatus) {
                case 0:
                    holder.setText(R.id.info_tv1, "进行中");
                    break;
                case -1:
                    holder.setText(R.id.info_tv1, "已取消");
                    break;
                case 1:
                    holder.setText(R.id.info_tv1, "已完成");
                    break;
                }
            }
        }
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
