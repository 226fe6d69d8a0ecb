/*
 * Holds one order record as public mutable fields with no behaviour. Money appears both as doubles
 * (OrderBalance, PayOrderBalance, TaskReward) and as strings (ActualBalance, DiscountBalance,
 * UnitPrice), so arithmetic across them needs the string ones parsed first.
 */
package com.drarivel.schomemaster.entity;

import java.io.Serializable;

/**
 * @Description 我的订单单条
 */
public class MyOrderEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    // Id
    public String Id;
    // 订单号
    public String OrderCode;
    // 折扣码
    public String DiscountCode;
    /**
     * Status and PayStatus are plain ints with no constants defined here. StatusStr is a separate
     * text field that nothing in this class derives from Status.
     */
    public int Status;
    // 支付状态
    public int PayStatus;
    public String StatusStr;
    // 订单类型
    public String OrderType;
    // 订单金额
    public double OrderBalance;
    public String ActualBalance;
    public String DiscountBalance;
    public String UnitPrice;
    // 已确认的课时数
    public int CofirmCourseValue;
    // 课程总数
    public String TotalCourse;
    // 家长姓名
    public String ParentName;
    // 家长电话
    public String ParentMobile;
    public String ParentId;
    public String ParentMemberId;
    // 订单创建时间
    public String CreateDatetime;
    // 第几次课
    public int EnterClassNumber;
    public String IsRefund;       //是否退款
    /**
     * Column declares no members, so Columns carries no data.
     */
    public Column Columns;
    // 支付方式
    public String PayType;
    public String OrderSource;
    // 姓名
    public String ChildName;
    // 头像
    public String HeadUrl;
    // 语音时长
    public String TaskVoiceLength;
    public String TeacherId;
    public String TeacherName;
    // 实际付款
    public double PayOrderBalance;
    // 支付时间
    public String PayDatetime;
    // 退款原因
    public String RefundReason;
    // 退款时间
    public String RefundDatetime;
    // 年级科目
    public String GradeCourseName;
    public String TeachMethod;
    public int SubjectType;
    public String TeacherSubjectId;
    public int TaskId;
    public int TeacherSubjectStatus;
    public double TaskReward;

    class Column {

    }

}
