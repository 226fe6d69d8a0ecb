/*
 * Public-field task record mixing int ids and status, text dates, amounts and counts, and a double
 * Distance, with no methods acting on it.
 */
package com.drarivel.schomemaster.entity;

import java.io.Serializable;

/**
 * TaskVoiceLength, TaskReward and TeachersCountReceive are Strings, so any arithmetic on them
 * needs parsing first, while Distance is already numeric.
 */
public class FindTaskEntity implements Serializable{
	/**
	 * 家长任务Entity
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 任务ID
	 */
	public int TaskId;
	/**
	 * 任务状态
	 */
	public int TaskStatus;
	/**
	 * 任务语音时长
	 */
	public String TaskVoiceLength;
	/**
	 * 发布日期
	 */
	public String PublishDate;
	/**
	 * 年级名称
	 */
	public String Grade;
	/**
	 * 课程名称
	 */
	public String Subject;
	/**
	 * 家长编号
	 */
	public String ParentAccount;
	/**
	 * 家长头像
	 */
	public String ParentHeadUrl;
	/**
	 * 家长名称
	 */
	public String ParentName;
	/**
	 * 任务赏金
	 */
	public String TaskReward;
	/**
	 * 任务接受的老师数量
	 */
	public String TeachersCountReceive;
	/**
	 * 老师是否已接受任务
	 */
	public String MyReceiveCount;
	/**
	 * 距离
	 */
	public double Distance;
	/**
	 * 声音地址
	 */
	public String VoiceUrl;
}
