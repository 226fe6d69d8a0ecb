/*
 * Fills the refund detail screen from the server reply. The reply is parsed into one
 * OrderDetailEntity, which is kept on the activity along with its refund code and copied into the
 * screen's text views. A failed status changes nothing.
 */
package com.drarivel.schomemaster.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schomemaster.chat.MathUtils;
import com.drarivel.schomemaster.entity.OrderDetailEntity;
import com.drarivel.schomemaster.entity.ResponseEntity;

import java.util.List;

 class ReimburseDetailResponseListener implements Response.Listener {
    private final NewOrderReimburseActivity activity;

     ReimburseDetailResponseListener(NewOrderReimburseActivity newOrderReimburseActivity) {
        activity = newOrderReimburseActivity;
    }

    @Override
    public void onResponse(Object s) {
        String response = (String) s;
        handleReimburseDetailResponse(response);
    }

    public void handleReimburseDetailResponse(String response) {
        ResponseEntity<OrderDetailEntity> orderResponse = new Gson()
                .fromJson(response, new OrderDetailTypeToken2(this).getType());
        if (orderResponse.isStatusSuccess()) {
            activity.orderDetail = orderResponse.DataInfo.getSingleData();
            // The activity's orderCode is set from the refund code, not from the order code.
            activity.orderCode = activity.orderDetail.RefundCode;
            activity.userName.setText(activity.orderDetail.ChildName);
            activity.orderNumber.setText(activity.orderDetail.OrderCode);
            activity.courseName.setText(activity.orderDetail.GradeCourseName);
            activity.totalCourseCount.setText(activity.orderDetail.TotalCourse);
            activity.cancelReasonView.setText(activity.orderDetail.RfoRefundReason);
            // The number of order products goes into alreadyGoCount; a null list leaves that text
            // as it was.
            List<OrderDetailEntity.OrderProduct> products = activity.orderDetail.OrderProductList;
            if (products != null) {
                activity.alreadyGoCount.setText(products.size() + "");
            }
            // The order total passes through MathUtils.round with 1, while the refund amount below
            // is shown exactly as received.
            activity.orderPrice.setText("￥"+MathUtils.round(Float
                    .valueOf(activity.orderDetail.OrderBalance), 1));
            // Refund type 0 is a full refund, 1 a partial refund and 2 other; any other value
            // leaves the label unchanged.
            switch (activity.orderDetail.RfoRefundType) {
            case 0:
                activity.reimburseWay.setText("全额退款");
                break;
            case 1:
                activity.reimburseWay.setText("部分退款");
                break;
            case 2:
                activity.reimburseWay.setText("其他");
                break;
            }
            activity.reimbursePrice.setText("￥"+activity.orderDetail.RefundPayAmount);
        }
    }
}
