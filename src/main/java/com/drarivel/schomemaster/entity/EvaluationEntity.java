/*
 * Holds one teacher evaluation: label type and name, date text, free-text content and the parent's
 * name, through getters and setters that store values unchanged.
 */
package com.drarivel.schomemaster.entity;

import java.io.Serializable;

/**
 * 教师评价表
 */
public class EvaluationEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * 标签评价类型
	 */
	private int EvaluationLabelType;

	/**
	 * 评价日期
	 */
	private String EvaluationDatetime;
	/**
	 * 评价名称
	 */
	private String EvaluationLabelName;
	/**
	 * 评价内容
	 */
	private String EvaluationContent;
	/**
	 * 家长名称
	 */
	private String ParentName;

	public int getEvaluationLabelType() {
		return EvaluationLabelType;
	}

	/**
	 * Setters assign without this. because the lower-case parameter names differ from the
	 * capitalized fields.
	 */
	public void setEvaluationLabelType(int evaluationLabelType) {
		EvaluationLabelType = evaluationLabelType;
	}

	/**
	 * The evaluation date is kept as a String, so no date parsing or format check takes place
	 * here.
	 */
	public String getEvaluationDatetime() {
		return EvaluationDatetime;
	}

	public void setEvaluationDatetime(String evaluationDatetime) {
		EvaluationDatetime = evaluationDatetime;
	}

	public String getEvaluationLabelName() {
		return EvaluationLabelName;
	}

	public void setEvaluationLabelName(String evaluationLabelName) {
		EvaluationLabelName = evaluationLabelName;
	}

	public String getEvaluationContent() {
		return EvaluationContent;
	}

	public void setEvaluationContent(String evaluationContent) {
		EvaluationContent = evaluationContent;
	}

	public String getParentName() {
		return ParentName;
	}

	public void setParentName(String parentName) {
		ParentName = parentName;
	}

}
