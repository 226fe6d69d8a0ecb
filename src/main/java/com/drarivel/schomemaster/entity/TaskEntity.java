/*
 * One published task kept in private fields, each behind a getter and setter, with no logic beyond
 * storing and returning values. It covers the subject, teaching method, scores, reward, validity,
 * voice clip and location. TaskReward and TargetScore are ints while CurScore is text. Days is a
 * plain count, and nothing here links it to TaskValidDate.
 */
package com.drarivel.schomemaster.entity;

import java.io.Serializable;

public class TaskEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * An int Id, while TaskDetailInfoEntity and TaskManageEntity carry the task identifier as
     * TaskId, a String and an int respectively.
     */
    private int Id;
    private String TaskCode;
    private String ParentAccount;
    private String Subject;
    // 上课方式
    private int TeachMethod;

    /**
     * CurScore is text but TargetScore is an int, so comparing them needs CurScore parsed first,
     * and a non-numeric string would fail that parse.
     */
    private String CurScore;

    private int TargetScore;
    // 金额
    private int TaskReward;
    // 天数
    private int Days;
    // 有效期
    private String TaskValidDate;
    private String PublishDate;
    // 任务状态
    private int TaskStatus;
    private String TaskVoice;

    private String TaskDesc;
    // 地址编码
    private String AddressCode;
    /**
     * Lat and Lng are floats, as in TaskManageEntity.
     */
    private float Lat;
    /**
     * A float keeps about seven significant digits; near 116 degrees adjacent values are about
     * 0.0000076 apart, so finer positions are rounded to that step.
     */
    private float Lng;

    private String VoiceUrl;
    // 语音时长
    private float TaskVoiceLength;
    // 可接任务的老师数量
    private int TeachersCountReceive;
    // 年级
    private String Grade;
    /**
     * Typed Object, so its getter returns whatever was set and the caller chooses the cast.
     */
    private Object Columns;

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

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getTaskCode() {
        return TaskCode;
    }

    public void setTaskCode(String taskCode) {
        TaskCode = taskCode;
    }

    public String getParentAccount() {
        return ParentAccount;
    }

    public void setParentAccount(String parentAccount) {
        ParentAccount = parentAccount;
    }

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String subject) {
        Subject = subject;
    }

    public int getTeachMethod() {
        return TeachMethod;
    }

    public void setTeachMethod(int teachMethod) {
        TeachMethod = teachMethod;
    }

    public String getCurScore() {
        return CurScore;
    }

    public void setCurScore(String curScore) {
        CurScore = curScore;
    }

    public int getTargetScore() {
        return TargetScore;
    }

    public void setTargetScore(int targetScore) {
        TargetScore = targetScore;
    }

    /**
     * Returns the int reward. TaskDetailInfoEntity uses a float and MyOrderEntity a double for
     * TaskReward, so a value such as 12.5 becomes 12 if cast into this field.
     */
    public int getTaskReward() {
        return TaskReward;
    }

    public void setTaskReward(int taskReward) {
        TaskReward = taskReward;
    }

    public int getDays() {
        return Days;
    }

    public void setDays(int days) {
        Days = days;
    }

    public String getTaskValidDate() {
        return TaskValidDate;
    }

    public void setTaskValidDate(String taskValidDate) {
        TaskValidDate = taskValidDate;
    }

    public String getPublishDate() {
        return PublishDate;
    }

    public void setPublishDate(String publishDate) {
        PublishDate = publishDate;
    }

    public int getTaskStatus() {
        return TaskStatus;
    }

    public void setTaskStatus(int taskStatus) {
        TaskStatus = taskStatus;
    }

    public String getTaskVoice() {
        return TaskVoice;
    }

    public void setTaskVoice(String taskVoice) {
        TaskVoice = taskVoice;
    }

    public String getTaskDesc() {
        return TaskDesc;
    }

    public void setTaskDesc(String taskDesc) {
        TaskDesc = taskDesc;
    }

    public String getAddressCode() {
        return AddressCode;
    }

    public void setAddressCode(String addressCode) {
        AddressCode = addressCode;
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

    public String getVoiceUrl() {
        return VoiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        VoiceUrl = voiceUrl;
    }

    public int getTeachersCountReceive() {
        return TeachersCountReceive;
    }

    public void setTeachersCountReceive(int teachersCountReceive) {
        TeachersCountReceive = teachersCountReceive;
    }

    public Object getColumns() {
        return Columns;
    }

    public void setColumns(Object columns) {
        Columns = columns;
    }

}
