/*
 * Per-child confirmation counters and flags keyed by ConfOrderCode, kept in private fields behind
 * getters and setters. The parent and the teacher each have a flag and a count, alongside
 * IsCanConfirmClass and CourseTotalNum. Nothing here computes one value from another, so keeping
 * the counts within CourseTotalNum falls to whoever sets them.
 */
package com.drarivel.schomemaster.entity;

public class StudentEntity {

    private static final long serialVersionUID = 1L;
    private String ConfOrderCode;
    private int CourseTotalNum;

    /**
     * Each flag and its matching count are independent ints; setting a flag does not change the
     * count.
     */
    private int ParentConfirmFlag;
    private int ParentConfirmNum;
    /**
     * An int here, while MyOrderEntity and OrderDetailEntity keep ParentId as a String.
     */
    private int ParentId;
    private int TeacherConfirmFlag;
    private int TeacherConfirmNum;

    // 是否可确认上课
    private int IsCanConfirmClass;

    public int getIsCanConfirmClass() {
        return IsCanConfirmClass;
    }

    public void setIsCanConfirmClass(int isCanConfirmClass) {
        IsCanConfirmClass = isCanConfirmClass;
    }

    private String ChildName;

    public String getChildName() {
        return ChildName;
    }

    public void setChildName(String childName) {
        ChildName = childName;
    }

    public String getConfOrderCode() {
        return ConfOrderCode;
    }

    public void setConfOrderCode(String confOrderCode) {
        ConfOrderCode = confOrderCode;
    }

    public int getCourseTotalNum() {
        return CourseTotalNum;
    }

    public void setCourseTotalNum(int courseTotalNum) {
        CourseTotalNum = courseTotalNum;
    }

    public int getParentConfirmFlag() {
        return ParentConfirmFlag;
    }

    public void setParentConfirmFlag(int parentConfirmFlag) {
        ParentConfirmFlag = parentConfirmFlag;
    }

    public int getParentConfirmNum() {
        return ParentConfirmNum;
    }

    public void setParentConfirmNum(int parentConfirmNum) {
        ParentConfirmNum = parentConfirmNum;
    }

    public int getParentId() {
        return ParentId;
    }

    public void setParentId(int parentId) {
        ParentId = parentId;
    }

    public int getTeacherConfirmFlag() {
        return TeacherConfirmFlag;
    }

    public void setTeacherConfirmFlag(int teacherConfirmFlag) {
        TeacherConfirmFlag = teacherConfirmFlag;
    }

    public int getTeacherConfirmNum() {
        return TeacherConfirmNum;
    }

    public void setTeacherConfirmNum(int teacherConfirmNum) {
        TeacherConfirmNum = teacherConfirmNum;
    }


}
