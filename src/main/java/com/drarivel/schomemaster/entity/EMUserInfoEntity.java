/*
 * Public-field chat user record; unlike EmUserEntity, MemberAppType here is a String, so the two
 * types are not interchangeable.
 */
package com.drarivel.schomemaster.entity;

import java.io.Serializable;

/**
 * 环信用户信息
 */
public class EMUserInfoEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	public String MemberId;
    public String MemberName;
    public String MemberHeadUrl;
    public String MemberAppType;
}
