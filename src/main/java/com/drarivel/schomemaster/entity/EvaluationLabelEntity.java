/*
 * Holds a per-teacher tally for one evaluation label: label id, type and name, teacher code and
 * name, and how many times the label was given, all reached through plain getters and setters.
 */
package com.drarivel.schomemaster.entity;

import java.io.Serializable;

/**
 * 评价标签表
 */
public class EvaluationLabelEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * 标签评价类型
	 */
	private int EvaluationLabelType;

	/**
	 * 老师编号
	 */
	private String TeacherCode;
	/**
	 * 老师名字
	 */
	private String TeacherName;
	/**
	 * 评价ID
	 */
	private long EvaluationLabelId;
	/**
	 * 评价标签名称
	 */
	private String EvaluationLabelName;
	/**
	 * 标签次数
	 */
	private int EvaluationLabelCount;

	public int getEvaluationLabelType() {
		return EvaluationLabelType;
	}

	public void setEvaluationLabelType(int evaluationLabelType) {
		EvaluationLabelType = evaluationLabelType;
	}

	public String getTeacherCode() {
		return TeacherCode;
	}

	public void setTeacherCode(String teacherCode) {
		TeacherCode = teacherCode;
	}

	public String getTeacherName() {
		return TeacherName;
	}

	public void setTeacherName(String teacherName) {
		TeacherName = teacherName;
	}

	/**
	 * EvaluationLabelId is a long, while EvaluationLabelType and EvaluationLabelCount are ints.
	 */
	public long getEvaluationLabelId() {
		return EvaluationLabelId;
	}

	public void setEvaluationLabelId(long evaluationLabelId) {
		EvaluationLabelId = evaluationLabelId;
	}

	public String getEvaluationLabelName() {
		return EvaluationLabelName;
	}

	public void setEvaluationLabelName(String evaluationLabelName) {
		EvaluationLabelName = evaluationLabelName;
	}

	public int getEvaluationLabelCount() {
		return EvaluationLabelCount;
	}

	/**
	 * The count is stored as given; nothing here increments it or rejects negative values.
	 */
	public void setEvaluationLabelCount(int evaluationLabelCount) {
		EvaluationLabelCount = evaluationLabelCount;
	}

}
