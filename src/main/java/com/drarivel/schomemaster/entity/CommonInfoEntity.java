/*
 * Bundles the shared reference lists, such as grades, courses, teaching classes, education types,
 * custom courses, articles, teach types, labels, score rules, rewards and valid-day options, plus
 * two public String fields, into one serializable holder. Each list is set and read as a whole
 * through its setter and getter, which store and return the same reference, and toJson turns the
 * whole bundle into a JSON string with Gson.
 */
package com.drarivel.schomemaster.entity;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * 通用信息汇总
 */
public class CommonInfoEntity implements Serializable {
	
	private static final long serialVersionUID = 1L;

	/**
	 * 年级
	 */
	private List<GradeEntity> GradeList;

	/**
	 * 所有科目
	 */
	private List<CourseEntity> CourseList;

	/**
	 * 教学班
	 */
	private List<TeachClassEntity> TeachClassList;

	/**
	 * 学历类型
	 */
	private List<EducationTypeEntity> EducationTypeList;
	/**
	 * 自定义课程
	 */
	private List<CustomCourseListEntity> CustomCourseList;
	/**
	 * 系统文章
	 */
	private List<SysArticleEntity> SysArticleList;
	/**
	 * 环信
	 */
	public String EaseUserDB;
	/**
	 * EaseUserDB and EaseUserDefaultPsw are public with no accessors, yet Gson still writes them
	 * because it reads fields directly.
	 */
	public String EaseUserDefaultPsw;

	/**
	 * 授课方式
	 */
	private List<TeachTypeEntity> TeachType;
	/**
	 * 老师评价标签表
	 */
	private List<LableEntity> LabelList;
	/**
	 * 得分规则表
	 */
	private List<AvgScoreEntity> AvgScoreList;
	/**
	 * 奖励
	 */
	private List<RewardEntity> RewardList;
	/**
	 * 有效天数
	 */
	private List<ValidDaysEntity> ValidDaysList;

	/**
	 * 获取 年级表
	 */
	public List<GradeEntity> getGradeList() {
		return GradeList;
	}

	public void setGradeList(List<GradeEntity> gradeList) {
		this.GradeList = gradeList;
	}

	public List<CourseEntity> getCourseList() {
		return CourseList;
	}

	public void setCourseList(List<CourseEntity> courseList) {
		this.CourseList = courseList;
	}

	public List<TeachClassEntity> getTeachClassList() {
		return TeachClassList;
	}

	public void setTeachClassList(List<TeachClassEntity> teachClassList) {
		this.TeachClassList = teachClassList;
	}

	public List<EducationTypeEntity> getEducationTypeList() {
		return EducationTypeList;
	}

	public void setEducationTypeList(List<EducationTypeEntity> educationTypeList) {
		this.EducationTypeList = educationTypeList;
	}

	public List<CustomCourseListEntity> getCustomCourseList() {
		return CustomCourseList;
	}

	public void setCustomCourseList(List<CustomCourseListEntity> customCourseList) {
		CustomCourseList = customCourseList;
	}

	public List<SysArticleEntity> getSysArticleList() {
		return SysArticleList;
	}

	public void setSysArticleList(List<SysArticleEntity> sysArticleList) {
		SysArticleList = sysArticleList;
	}

	public List<TeachTypeEntity> getTeachType() {
		return TeachType;
	}

	public void setTeachType(List<TeachTypeEntity> teachType) {
		TeachType = teachType;
	}

	public List<LableEntity> getLabelList() {
		return LabelList;
	}

	public void setLabelList(List<LableEntity> labelList) {
		LabelList = labelList;
	}

	public List<AvgScoreEntity> getAvgScoreList() {
		return AvgScoreList;
	}

	public void setAvgScoreList(List<AvgScoreEntity> avgScoreList) {
		AvgScoreList = avgScoreList;
	}

	public List<RewardEntity> getRewardList() {
		return RewardList;
	}

	public void setRewardList(List<RewardEntity> rewardList) {
		RewardList = rewardList;
	}

	public List<ValidDaysEntity> getValidDaysList() {
		return ValidDaysList;
	}

	public void setValidDaysList(List<ValidDaysEntity> validDaysList) {
		ValidDaysList = validDaysList;
	}

	/**
	 * Gson reads the fields reflectively and uses each field name as its JSON key, so renaming a
	 * field changes the output; e.g. an instance with only GradeList set to one grade gives
	 * {"GradeList":[{...}]}, because Gson skips null fields by default and never writes the static
	 * serialVersionUID.
	 */
	public String toJson() {
		// A new Gson instance is built on each call, and nothing is cached between calls.
		Gson gson = new Gson();
		return gson.toJson(this);
	}
}
