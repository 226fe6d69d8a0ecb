/*
 * Holds one response to a tutoring request: the responding teacher's code, name, type, teaching
 * years, sex, avatar, order count, rating and distance, plus the response's voice clip and its
 * length, the task it answers, an estimated course value, a reward and a total amount. It is a
 * plain mutable bean. Every setter stores its argument as given and every getter returns the
 * stored value, with no checks or derived fields, so ranges and units are set by whoever fills it.
 */
package com.drarivel.schomemaster.entity;

import java.io.Serializable;

/**
 * 描述：需要辅导的需求-响应实体
 */
public class TaskResponseEntity implements Serializable {
    /**
     * Pinned to 1L, so Java serialization still reads older streams after fields are added or
     * removed, with new fields taking defaults; changing a field's type still breaks reading them.
     */
    private static final long serialVersionUID = 1L;
    //响应的id
    private long ResponseId;
    //教师code
    private String TeachCode;
    //教师类型
    private String TeacherType;
    //教龄
    private int TechingLife;
    //教师姓名
    private String TeacherName;
    //响应语音
    private String Voice;
    //响应语音长度
    private float VoiceLength;
    //任务id
    private long TaskId;
    //预估课程价值
    private int CourseValue;
    //悬赏金额
    private float Reward;
    //性别
    private int Sex;

    //头像
    private String HeadUrl;
    //成交次数
    private int OrderCount;
    //好评率
    private int GoodRate;
    //距离
    private float Distance;

    //奖励金额
    private float TotalAmount;

    /**
     * Reward and TotalAmount are independent floats, and nothing here derives one from the other.
     * A float cannot hold most decimal amounts exactly, so a value such as 0.1 is stored as the
     * nearest binary value.
     */
    public float getReward() {
        return Reward;
    }

    public void setReward(float reward) {
        Reward = reward;
    }

    public float getVoiceLength() {
        return VoiceLength;
    }

    public void setVoiceLength(float voiceLength) {
        VoiceLength = voiceLength;
    }

    public int getSex() {
        return Sex;
    }

    public void setSex(int sex) {
        Sex = sex;
    }

    public long getTaskId() {
        return TaskId;
    }

    public void setTaskId(long taskId) {
        TaskId = taskId;
    }

    public int getCourseValue() {
        return CourseValue;
    }

    public void setCourseValue(int courseValue) {
        CourseValue = courseValue;
    }

    public String getVoice() {
        return Voice;
    }

    public void setVoice(String voice) {
        Voice = voice;
    }

    /**
     * Fields start with a capital letter while accessors follow JavaBeans naming, so a tool
     * binding by field sees ResponseId and one binding by bean property sees responseId.
     */
    public long getResponseId() {
        return ResponseId;
    }

    public void setResponseId(long responseId) {
        ResponseId = responseId;
    }

    public String getTeacherName() {
        return TeacherName;
    }

    public void setTeacherName(String teacherName) {
        TeacherName = teacherName;
    }


    public String getTeacherType() {
        return TeacherType;
    }

    public void setTeacherType(String teacherType) {
        TeacherType = teacherType;
    }

    public int getTechingLife() {
        return TechingLife;
    }

    public void setTechingLife(int techingLife) {
        TechingLife = techingLife;
    }

    public String getTeachCode() {
        return TeachCode;
    }

    public void setTeachCode(String teachCode) {
        TeachCode = teachCode;
    }

    public int getOrderCount() {
        return OrderCount;
    }

    public void setOrderCount(int orderCount) {
        OrderCount = orderCount;
    }

    public int getGoodRate() {
        return GoodRate;
    }

    public void setGoodRate(int goodRate) {
        GoodRate = goodRate;
    }

    public float getDistance() {
        return Distance;
    }

    public void setDistance(float distance) {
        Distance = distance;
    }

    public String getHeadUrl() {
        return HeadUrl;
    }

    public void setHeadUrl(String headUrl) {
        HeadUrl = headUrl;
    }

    public float getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(float totalAmount) {
        TotalAmount = totalAmount;
    }
}
