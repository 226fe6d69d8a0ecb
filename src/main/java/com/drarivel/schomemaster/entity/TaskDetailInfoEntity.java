/*
 * A detailed view of one task as public fields, with the teacher's offer nested in TeacherSubject
 * and its priced time items in CourseTimeItemList. The same names carry other types in
 * TaskManageEntity: here TaskId, Distance and TotalAmount are strings and TaskReward is a float,
 * so converting between the two needs parsing.
 */
package com.drarivel.schomemaster.entity;

import java.io.Serializable;
import java.util.List;

/**
 * @Description 任务详情
 */
public class TaskDetailInfoEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    // 课时
    public int CourseValue;
    public String Distance;
    // 任务ID
    public String TaskId;
    // 年级
    public String Grade;
    /**
     * Lat and Lng are strings here, while TaskEntity and TaskManageEntity use float for the same
     * coordinates.
     */
    public String Lat;
    // 任务状态
    public int TaskStatus;
    public String TaskCode;
    public String Lng;
    // 科目
    public String Subject;
    // 当前分数
    public String CurScore;
    public String TaskValidDate;
    public String TaskVoiceLength;
    public int TeachTaskStatus;
    // TaskReward 任务奖励
    public float TaskReward;
    public String PublishDate;
    // 可以上课的老师
    public int TeachersCountReceive;
    // 家长账号
    public String ParentAccount;
    public String ParentName;
    // 家长头像
    public String ParentHeadUrl;
    // 老师语音
    public String TeacherVoice;
    public String SubmitDate;
    // 已接的任务的数量
    public int MyReceiveCount;
    // 语音路径
    public String VoiceUrl;
    // 交易金额
    public float TradeAmount;
    /**
     * Null when absent, so reading a value such as TeacherSubject.Price needs a null check first.
     */
    public TSubject TeacherSubject;
    public String TotalAmount;

    /**
     * Non-static inner class, so in Java it can only be created through an enclosing
     * TaskDetailInfoEntity.
     */
    public class TSubject implements Serializable {
        private static final long serialVersionUID = 1L;
        public float Price;
        public String Id;
        // 教学方式ID
        public String TeachMethodId;
        public String SubjectId;
        public List<CourseTimeItemListEntity> CourseTimeItemList;
        public String CourseIdes;
        // 年级
        public String GradeName;
        public String SubjectName;
        public String TeacherId;

        public class CourseTimeItemListEntity implements Serializable {
            private static final long serialVersionUID = 1L;
            public long Number;
            public int Id;
            /**
             * Number and UnitPrice are longs, so a price with a fractional part cannot be held
             * here.
             */
            public long UnitPrice;
            public String Name;
            Object Columns;

        }
    }

}
