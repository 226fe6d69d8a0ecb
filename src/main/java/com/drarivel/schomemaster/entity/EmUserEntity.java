/*
 * Public-field chat member record, not Serializable, with MemberAppType as an int and TeacherId as
 * a String.
 */
package com.drarivel.schomemaster.entity;

public class EmUserEntity {
	public String MemberId;
	public String MemberName;
	public String MemberHeadUrl;
	public int MemberAppType;
	public String TeacherCode;
	public String TeacherId;
	public String ChatId;
}
