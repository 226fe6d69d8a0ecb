/*
 * Extends the easemob EMContact with group chat details: chat id, member display fields, teacher
 * code and id, and an EsmGroupId.
 */
package com.drarivel.schomemaster.entity;

import com.easemob.chat.EMContact;

public class GroupEntity extends EMContact {
	private String ChatId;
	private String MemberName;
	private String MemberHeadUrl;
	private int MemberAppType;
	private String TeacherCode;
	private String TeacherId;
	/**
	 * Unlike EmUserEntity, this type has no MemberId, and its fields are private with accessors
	 * rather than public.
	 */
	private String EsmGroupId;

	public GroupEntity() {
	}

	/**
	 * This constructor sets only EsmGroupId; every other field stays null, or 0 for MemberAppType,
	 * until its setter is called.
	 */
	public GroupEntity(String s) {
		EsmGroupId = s;
	}

	public String getChatId() {
		return ChatId;
	}

	public void setChatId(String s) {
		ChatId = s;
	}

	public String getMemberName() {
		return MemberName;
	}

	public void setMemberName(String s) {
		MemberName = s;
	}

	public String getMemberHeadUrl() {
		return MemberHeadUrl;
	}

	public void setMemberHeadUrl(String s) {
		MemberHeadUrl = s;
	}

	public int getMemberAppType() {
		return MemberAppType;
	}

	public void setMemberAppType(int i) {
		MemberAppType = i;
	}

	public String getTeacherCode() {
		return TeacherCode;
	}

	public void setTeacherCode(String s) {
		TeacherCode = s;
	}

	public String getTeacherId() {
		return TeacherId;
	}

	public void setTeacherId(String s) {
		TeacherId = s;
	}

	public String getEsmGroupId() {
		return EsmGroupId;
	}

	public void setEsmGroupId(String s) {
		EsmGroupId = s;
	}
}
