/*
 * Per-product click handler on ClassDetailActivity that opens TeachPointTo with ids taken from the
 * activity's courseListEntity and from the order product captured at construction.
 */
package com.drarivel.schomemaster.activity;

import android.content.Intent;
import android.view.View;

import com.drarivel.schomemaster.entity.ClassOrderEntity;

class TeachPointClickListener implements View.OnClickListener {
    final ClassDetailActivity activity;

    private final ClassOrderEntity.OrderProductsClassEntity orderProduct;

    TeachPointClickListener(final ClassDetailActivity activity, final ClassOrderEntity.OrderProductsClassEntity orderProduct) {
        this.activity = activity;
        this.orderProduct = orderProduct;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, TeachPointTo.class);
        // SubjectId gets courseListEntity.getId(), while TeacherSubjectId below gets
        // courseListEntity.getSubjectId(); keep each key paired with its getter when changing
        // either side.
        intent.putExtra("SubjectId", activity.courseListEntity.getId());
        intent.putExtra("TeacherSubjectDetailId", orderProduct.getTeacherSubjectDetailId());
        intent.putExtra("TeacherSubjectId", activity.courseListEntity.getSubjectId());
        activity.startActivity(intent);
    }
}
