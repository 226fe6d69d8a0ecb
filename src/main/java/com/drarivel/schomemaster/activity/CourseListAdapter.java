/*
 * Binds each course or class in the teacher's list to a row. Each row shows the name, the
 * per-lesson price and up to five period names; class rows also get a status label, an icon and an
 * arrow. Every bind attaches a new CourseItemClickListener2 for that item and position, so a tap
 * opens the right dialog.
 */
package com.drarivel.schomemaster.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.chat.MathUtils;
import com.drarivel.schomemaster.entity.TeacherInfoEntity;
import com.drarivel.schomemaster.widget.ArrayItemAdapter;
import com.drarivel.schomemaster.widget.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的课程列表适配器
 */
class CourseListAdapter extends ArrayItemAdapter<TeacherInfoEntity.CourseListEntity> {

    /**
     * Owning activity; the row click listeners reach it through the adapter to start screens and
     * delete courses.
     */
    final CourseManageActivity activity;

    CourseListAdapter(CourseManageActivity activity, Context context, List dataSource,
                      int resId) {
        super(context, dataSource, resId);
        this.activity = activity;
    }

    @Override
    public void bindView(ViewHolder holder, TeacherInfoEntity.CourseListEntity courseItem,
                         int position) {
        // Every '|' is stripped, so a name such as 'Math|Grade 3' shows as 'MathGrade 3'.
        holder.setText(R.id.course_name_tv, courseItem.getTeachFullName().replace("|", ""));
        // The price must parse as a float or Float.valueOf throws; the parsed value goes through
        // MathUtils.format with 0 as its second argument and is wrapped in the 课次单价 text.
        holder.setText(R.id.course_price_tv, "课次单价 : "
                + MathUtils.format(Float.valueOf(courseItem.getPrice()), 0) + "元/课次");
        LinearLayout period_category_ll = (LinearLayout) holder.getView(R.id.period_category_ll);
        ImageView class_icon_iv = (ImageView) holder.getView(R.id.class_icon_iv);
        ImageView right_arrow_iv = (ImageView) holder.getView(R.id.right_arrow_iv);
        TextView class_status_tv = (TextView) holder.getView(R.id.class_status_tv);
        List<String> category = new ArrayList<>();
        // The categories are the names of the course's periods.
        if (courseItem.getCourseTimeItemList() != null) {
            for (TeacherInfoEntity.CourseTimeItemListEntity item : courseItem.getCourseTimeItemList()) {
                category.add(item.Name);
            }
        }
        // Rows are recycled, so each branch sets the visibility of the icon, arrow and status
        // explicitly. A subject type other than 1 or 2 leaves them as the reused view had them.
        if (courseItem.getSubjectType() == 1) {
            //1:课程 ;  2:班级
            class_icon_iv.setVisibility(View.GONE);
            right_arrow_iv.setVisibility(View.GONE);
            class_status_tv.setVisibility(View.GONE);
        } else if (courseItem.getSubjectType() == 2) {
            // Status -1 shows 已取消, 1 shows 已完成, and any other value, e.g. 0 or 2, shows 进行中.
            if (courseItem.getStatus() == -1) {
                //-1:已取消 1:已完成 其他:进行中
                class_status_tv.setText("已取消");
            } else if (courseItem.getStatus() == 1) {
                class_status_tv.setText("已完成");
            } else {
                class_status_tv.setText("进行中");
            }

            right_arrow_iv.setVisibility(View.VISIBLE);
            class_icon_iv.setVisibility(View.VISIBLE);
            class_status_tv.setVisibility(View.VISIBLE);
        }
        TextView cour_man_tv1 = (TextView) holder.getView(R.id.cour_man_tv1);
        TextView cour_man_tv2 = (TextView) holder.getView(R.id.cour_man_tv2);
        TextView cour_man_tv3 = (TextView) holder.getView(R.id.cour_man_tv3);
        TextView cour_man_tv4 = (TextView) holder.getView(R.id.cour_man_tv4);
        TextView cour_man_tv5 = (TextView) holder.getView(R.id.cour_man_tv5);

        // 所有的课程类型都隐藏
        cour_man_tv1.setVisibility(View.GONE);
        // All five period views are reset before filling, because a recycled row may still show
        // labels from a longer list.
        cour_man_tv2.setVisibility(View.GONE);
        cour_man_tv3.setVisibility(View.GONE);
        cour_man_tv4.setVisibility(View.GONE);
        cour_man_tv5.setVisibility(View.GONE);

        // 动态显示有效的数据
        for (int i = 0; i < category.size(); i++) {
            if (i == 0) {
                cour_man_tv1.setVisibility(View.VISIBLE);
                cour_man_tv1.setText(category.get(i));
            } else if (1 == i) {
                cour_man_tv2.setVisibility(View.VISIBLE);
                cour_man_tv2.setText(category.get(i));
            } else if (2 == i) {
                cour_man_tv3.setVisibility(View.VISIBLE);
                cour_man_tv3.setText(category.get(i));
            } else if (3 == i) {
                cour_man_tv4.setVisibility(View.VISIBLE);
                cour_man_tv4.setText(category.get(i));
            } else if (4 == i) {
                cour_man_tv5.setVisibility(View.VISIBLE);
                cour_man_tv5.setText(category.get(i));
            } else {
                String str = cour_man_tv5.getText().toString().trim();
                cour_man_tv5.setText(str + "...");
            }
        }

        // A new listener per bind captures this row's item and position, replacing whatever
        // listener the recycled view had.
        holder.getConvertView().setOnClickListener(
                new CourseItemClickListener2(this, courseItem, position));
    }
}
