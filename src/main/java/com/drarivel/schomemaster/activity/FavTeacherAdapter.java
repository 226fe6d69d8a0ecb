/*
 * Binds each favourite teacher to a list row. The row shows a head image, name, grade, good rate
 * with '%', order count with '次', distance with 'km' and lowest price. Its delete checkbox takes
 * its state from the activity's checkedMap by position and is visible only while the activity's
 * editMode is true.
 */
package com.drarivel.schomemaster.activity;

import com.drarivel.schomemaster.config.AppConfig;
import android.content.Context;

import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.entity.FavTeacherEntity;
import com.drarivel.schomemaster.widget.ArrayItemAdapter;
import com.drarivel.schomemaster.widget.ViewHolder;

import java.util.List;

/**
 * 收藏的老师列表适配器
 */
class FavTeacherAdapter extends ArrayItemAdapter<FavTeacherEntity> {

    final FavoriteTeacherActivity activity;
    /**
     * 创建列表适配器
     *
     * @param dataSource 列表数据
     * @param itemLayoutId 列表项布局
     */
    FavTeacherAdapter(FavoriteTeacherActivity activity, Context context, List dataSource,
                      int itemLayoutId) {
        super(context, dataSource, itemLayoutId);
        this.activity = activity;
    }

    @Override
    public void bindView(ViewHolder holder, FavTeacherEntity obj, final int position) {

        // HeadUrl is appended to SERVER_URL, so it is expected as a path relative to the server.
        holder.setImageUrl(R.id.tech_head_iv, AppConfig.SERVER_URL + obj.HeadUrl);
        holder.setText(R.id.tech_name_tv, obj.Name);
        holder.setText(R.id.tech_grade_tv, obj.TypeName);
        holder.setText(R.id.good_rate_tv, obj.GoodRate + "%");
        holder.setText(R.id.tech_num_tv, obj.OrderCount + "次");
        holder.setText(R.id.distance_tv, obj.Distance + "km");
        holder.setText(R.id.price_tv, obj.LowerPrice);

        // A position not yet in checkedMap is stored as unchecked, so every bound row has an
        // entry. The map is keyed by list position, not by teacher.
        if (activity.checkedMap.get(position) != null) {
            holder.setChecked(R.id.delete_cb, activity.checkedMap.get(position));
        } else {
            activity.checkedMap.put(position,false);
            holder.setChecked(R.id.delete_cb, false);
        }
        holder.setVisible(R.id.delete_cb, activity.editMode);
    }
}
