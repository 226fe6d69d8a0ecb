/*
 * A task record extended with teacher-side data: a teacher voice and voice URL, a teacher subject,
 * a teach-task status, a submit date and counts of receiving teachers. Values sit in private
 * fields reached through getters and setters that store and return them unchanged. ParentName
 * alone is public yet also has accessors. Reward and total are ints while TradeAmount and Distance
 * are floats, and no method here derives one from another.
 */
package com.drarivel.schomemaster.entity;

import java.io.Serializable;

public class TaskManageEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    // 任务ID
    private int TaskId;
    // 交易金额
    private float TradeAmount;
    private String CurScore;
    // 语音文件路径
    private String VoiceUrl;
    // 科目
    private String Subject;
    private String TaskDesc;
    private String RecommendReason;
    private String TaskValidDate;
    // 任务编号
    private String TaskCode;
    // 家长账号
    private String ParentAccount;
    // 老师的语音地址
    private String TeacherVoice;
    // 总金额
    private int TotalAmount;
    // 家长头像链接
    private String ParentHeadUrl;
    private int TaskStatus;
    /**
     * The only public field here, so it can be read or written directly as well as through
     * getParentName and setParentName; both paths reach the same value.
     */
    public String ParentName;
    private String PublishDate;
    private float TaskVoiceLength;
    /**
     * Float coordinates with no range checks in their setters, so values outside -90..90 latitude
     * or -180..180 longitude are kept as given.
     */
    private float Lng;
    private float Lat;
    // 课时
    private int CourseValue;
    // 教师科目
    private String TeacherSubject;
    /**
     * A float here, while TaskDetailInfoEntity holds Distance as a String.
     */
    private float Distance;
    /**
     * MyReceiveCount and TeachersCountReceive are independent ints, and nothing here keeps one no
     * greater than the other.
     */
    private int MyReceiveCount;
    // 年级
    private String Grade;
    // 老师的可以上课数
    private int TeachersCountReceive;
    // 奖励
    private int TaskReward;
    // 老师语音地址
    private String TeacherVoiceUrl;
    /**
     * Separate from TaskStatus; setting one does not change the other.
     */
    private int TeachTaskStatus;
    private String SubmitDate;

    public float getTradeAmount() {
        return TradeAmount;
    }

    public void setTradeAmount(float tradeAmount) {
        TradeAmount = tradeAmount;
    }

    public String getCurScore() {
        return CurScore;
    }

    public void setCurScore(String curScore) {
        CurScore = curScore;
    }

    public String getTaskValidDate() {
        return TaskValidDate;
    }

    public void setTaskValidDate(String taskValidDate) {
        TaskValidDate = taskValidDate;
    }

    public String getTaskDesc() {
        return TaskDesc;
    }

    public void setTaskDesc(String taskDesc) {
        TaskDesc = taskDesc;
    }

    public int getCourseValue() {
        return CourseValue;
    }

    public void setCourseValue(int courseValue) {
        CourseValue = courseValue;
    }

    public float getLat() {
        return Lat;
    }

    public void setLat(float lat) {
        Lat = lat;
    }

    public float getLng() {
        return Lng;
    }

    public void setLng(float lng) {
        Lng = lng;
    }

    /**
     * Returns the int total. TaskDetailInfoEntity keeps TotalAmount as a String and OrderEntity as
     * a float, so a value like 12.5 cannot survive in this field.
     */
    public int getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(int totalAmount) {
        TotalAmount = totalAmount;
    }

    public String getSubmitDate() {
        return SubmitDate;
    }

    public void setSubmitDate(String submitDate) {
        SubmitDate = submitDate;
    }

    public int getTeachTaskStatus() {
        return TeachTaskStatus;
    }

    public void setTeachTaskStatus(int teachTaskStatus) {
        TeachTaskStatus = teachTaskStatus;
    }

    /**
     * An int here but a String in TaskDetailInfoEntity, so an id such as "0012" loses its leading
     * zeros when converted to this type.
     */
    public int getTaskId() {
        return TaskId;
    }

    public void setTaskId(int taskId) {
        TaskId = taskId;
    }


    public String getTaskCode() {
        return TaskCode;
    }

    public void setTaskCode(String taskCode) {
        TaskCode = taskCode;
    }

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String subject) {
        Subject = subject;
    }

    public String getGrade() {
        return Grade;
    }

    public void setGrade(String grade) {
        Grade = grade;
    }

    public float getTaskVoiceLength() {
        return TaskVoiceLength;
    }

    public void setTaskVoiceLength(float taskVoiceLength) {
        TaskVoiceLength = taskVoiceLength;
    }


    public int getTaskReward() {
        return TaskReward;
    }

    public void setTaskReward(int taskReward) {
        TaskReward = taskReward;
    }

    public int getTaskStatus() {
        return TaskStatus;
    }

    public void setTaskStatus(int taskStatus) {
        TaskStatus = taskStatus;
    }

    public String getPublishDate() {
        return PublishDate;
    }

    public void setPublishDate(String publishDate) {
        PublishDate = publishDate;
    }

    public float getDistance() {
        return Distance;
    }

    public void setDistance(float distance) {
        Distance = distance;
    }

    public String getParentAccount() {
        return ParentAccount;
    }

    public void setParentAccount(String parentAccount) {
        ParentAccount = parentAccount;
    }

    public String getParentHeadUrl() {
        return ParentHeadUrl;
    }

    public void setParentHeadUrl(String parentHeadUrl) {
        ParentHeadUrl = parentHeadUrl;
    }

    public int getTeachersCountReceive() {
        return TeachersCountReceive;
    }

    public void setTeachersCountReceive(int teachersCountReceive) {
        TeachersCountReceive = teachersCountReceive;
    }

    public int getMyReceiveCount() {
        return MyReceiveCount;
    }

    public void setMyReceiveCount(int myReceiveCount) {
        MyReceiveCount = myReceiveCount;
    }

    public String getRecommendReason() {
        return RecommendReason;
    }

    public void setRecommendReason(String recommendReason) {
        RecommendReason = recommendReason;
    }

    public String getTeacherVoice() {
        return TeacherVoice;
    }

    public void setTeacherVoice(String teacherVoice) {
        TeacherVoice = teacherVoice;
    }

    /**
     * TeacherVoice and TeacherVoiceUrl are two fields with their own accessors; setting one leaves
     * the other unchanged.
     */
    public String getTeacherVoiceUrl() {
        return TeacherVoiceUrl;
    }

    public void setTeacherVoiceUrl(String teacherVoiceUrl) {
        TeacherVoiceUrl = teacherVoiceUrl;
    }

    /**
     * A plain String here, whereas TaskDetailInfoEntity nests a TSubject object under the same
     * name, so neither can be assigned to the other directly.
     */
    public String getTeacherSubject() {
        return TeacherSubject;
    }

    public void setTeacherSubject(String teacherSubject) {
        TeacherSubject = teacherSubject;
    }

    public String getVoiceUrl() {
        return VoiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        VoiceUrl = voiceUrl;
    }

    public String getParentName() {
        return ParentName;
    }

    public void setParentName(String parentName) {
        ParentName = parentName;
    }

}
