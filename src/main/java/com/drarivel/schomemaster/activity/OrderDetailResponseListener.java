/*
 * Fills the order detail screen from the server reply. The JSON is parsed into a single
 * OrderDetailEntity, which is kept on the activity and then copied field by field into its text
 * views. Money fields are converted, rounded and shown with a yen sign. An empty remark or pay
 * time shows a placeholder, and the payment mode picks one of two string resources. A failed
 * status leaves the screen untouched.
 */
package com.drarivel.schomemaster.activity;

import android.text.TextUtils;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.chat.MathUtils;
import com.drarivel.schomemaster.entity.OrderDetailEntity;
import com.drarivel.schomemaster.entity.ResponseEntity;

 class OrderDetailResponseListener implements Response.Listener {
    private final NewOrderDetailActivity activity;

     OrderDetailResponseListener(NewOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object s) {
        String response = (String) s;
        handleOrderDetailResponse(response);
    }

    public void handleOrderDetailResponse(String response) {
        ResponseEntity<OrderDetailEntity> orderDetailResponse = new Gson()
                .fromJson(response, new OrderDetailTypeToken(this).getType());
        if (orderDetailResponse.isStatusSuccess()) {
            activity.orderDetail = orderDetailResponse.DataInfo.getSingleData();
            // Course names are shown with their | separators removed; an empty or null name leaves
            // the previous text in place.
            if (!TextUtils.isEmpty(activity.orderDetail.GradeCourseName)) {
                activity.courseName.setText(activity.orderDetail.GradeCourseName.replace(
                        "|", ""));
            }
            activity.courseCount.setText(activity.orderDetail.TotalCourse);
            activity.studentName.setText(activity.orderDetail.ChildName);
            activity.orderNumber.setText(activity.orderDetail.OrderCode);
            // Each amount is boxed or parsed by Float.valueOf and passed to MathUtils.round with 1
            // before the yen sign is added.
            activity.orderPrice.setText("￥" + MathUtils.round(Float
                    .valueOf(activity.orderDetail.OrderBalance), 1));
            activity.couponPrice.setText("￥" + MathUtils.round(Float
                    .valueOf(activity.orderDetail.DiscountBalance), 1));
            activity.payPrice.setText("￥" + MathUtils.round(Float
                    .valueOf(activity.orderDetail.ActualBalance), 1));
            activity.classAddress.setText(activity.orderDetail.TeachAddress);
            if (TextUtils.isEmpty(activity.orderDetail.Remark)) {
                activity.classRemark.setText("无");
            } else {
                activity.classRemark.setText(activity.orderDetail.Remark);
            }
            if (TextUtils.isEmpty(activity.orderDetail.PayDatetime)) {
                activity.payTime.setText("无");
            } else {
                // The timestamp is cut at T and its time part at the colons, so
                // YYYY-MM-DDTHH:MM:SS shows as YYYY-MM-DD HH:MM. The value must therefore contain
                // a T followed by at least one colon.
                String time[] = activity.orderDetail.PayDatetime.split("T");
                String times[] = time[1].split(":");
                activity.payTime.setText(time[0] + " " + times[0] + ":" + times[1]);
            }
            if (activity.orderDetail.PaymentMode == 1) {
                activity.payMode.setText(activity.getString(R.string.payment_mode_coure_hour));
            } else {
                activity.payMode.setText(activity.getString(R.string.payment_mode_once_pay));
            }
        }
    }
}
