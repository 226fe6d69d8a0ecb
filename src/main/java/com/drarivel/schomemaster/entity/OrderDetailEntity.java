/*
 * Holds an order's full detail as public fields, with its line items as nested OrderProduct
 * objects in OrderProductList. Unlike MyOrderEntity, the amounts, PayStatus and CofirmCourseValue
 * are strings here, so values cannot be copied between the two types without conversion.
 */
package com.drarivel.schomemaster.entity;

import java.io.Serializable;
import java.util.List;

/**
 * @Description 订单详情
 */
public class OrderDetailEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    public String Id;
    public String OrderCode;
    public String GradeName;
    /**
     * Has no initializer, so it starts as null rather than an empty list; iterating it needs a
     * null check first.
     */
    public List<OrderProduct> OrderProductList;
    public String DiscountCode;
    public String Remark;
    public int Status;
    public String CurScore;
    public String CreateDatetime;
    //支付方式
    public int PaymentMode;
    public String PayType;
    public String PayStatus;
    public String ChildName;
    public String TeacherName;
    public String TeacherId;

    // 是否退课
    public String IsRefund;
    public String ActualBalance;
    public String ParentId;
    public String OrderProductsXML;
    public String PayDatetime;
    // 语音文件URL
    public String TaskVoice;
    // 语音时长
    public String TaskVoiceLength;
    // 总课时
    public String TotalCourse;
    public String UnitPrice;
    // 年级科目
    public String GradeCourseName;
    public String RefundCode;
    // 已确认课时
    public String CofirmCourseValue;
    public int TaskId;
    public String TaskReward;
    // 折扣金额
    public String DiscountBalance;

    public String RfoRefundReason;
    // 退款支付金额
    public String RefundPayAmount;
    // 完成时间
    public String CompletedDatetime;

    public String RefundReason;
    // 订单总金额
    public String OrderBalance;


    public String RefundDatetime;

    public String RefundAmount;
    // 家长姓名
    public String ParentName;
    public String ParentMobile;
    public String OrderSource;
    // 老师授课地址
    public String TeachAddress;
    // 科目名称
    public String SubjectName;
    // 订单类型
    public String OrderType;
    // 上课方式
    public String TeachMethod;
    public int RfoRefundType;

    public Column Columns;


    /**
     * Declares no fields, so Columns holds nothing beyond its presence.
     */
    public class Column implements Serializable {
        private static final long serialVersionUID = 1L;
    }

    /**
     * Non-static inner class, so creating one directly in Java requires an enclosing
     * OrderDetailEntity, as in detail.new OrderProduct().
     */
    public class OrderProduct implements Serializable {
        public String Id;
        public String SubjectId;
        // 课时
        public int CourseSerialNum;
        public String IsRefund;       //是否退课
        public String RefundDatetime;
        public String RefundReason;
        public String CourseCost;
        public int Status;
        // 上课时间
        public String TeachDatetime = "<null>";
        public String OrderId;
        public String ArtualBalance;
        // 折扣
        public String DiscountBalance;

        public Column Columns;
    }
}
