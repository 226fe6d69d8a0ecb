/*
 * Turns the server's coupon list reply into the coupon screen. It shows the coupon count, appends
 * one view per coupon built by the activity, and shows the summed amount of all coupons as the
 * possible saving. A failed status only shows the server message.
 */
package com.drarivel.schomemaster.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schomemaster.entity.CouponEntity;
import com.drarivel.schomemaster.entity.ResponseEntity;

import java.util.List;

 class CouponListResponseListener implements Response.Listener {
    private final MyCouponActivity activity;
     CouponListResponseListener(MyCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object s) {
        String response = (String) s;
        parseCouponList(response);
    }

    public void parseCouponList(String response) {
        ResponseEntity<CouponEntity> re = new Gson().fromJson(response, 
                new CouponListTypeToken(this).getType());
        if (re.isStatusSuccess()) {
            List<CouponEntity> couponList = re.DataInfo.getListData();
            activity.couponNumTv.setText("共" + couponList.size() + "张");
            // The sum is a double and is printed by string concatenation, so amounts 10 and 5.5
            // show 15.5, and an empty list shows 0.0.
            double totalSaving = 0.0d;
            for (CouponEntity couponEntity : couponList) {
                activity.couponContainer.addView(activity.createCouponView(couponEntity));
                totalSaving += couponEntity.Amount;
            }
            activity.canSaveTv.setText("总共可为您节省：" + totalSaving + "元");
        } else {
            activity.showToast(re.getMessage());
        }
    }
}
