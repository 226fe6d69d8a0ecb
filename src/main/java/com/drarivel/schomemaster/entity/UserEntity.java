/*
 * A serializable holder for one user's profile, login and location fields, exposed through plain
 * getters and setters. toJson renders the whole object with a default Gson instance. That
 * rendering reads the fields by reflection, so each JSON key is the exact field name, such as "Id"
 * or "Account". The static serialVersionUID is not part of the output.
 */
package com.drarivel.schomemaster.entity;

import com.google.gson.Gson;

import java.io.Serializable;

public class UserEntity implements Serializable {
	/**
	 * Fixed serialization version: changing it makes previously serialized instances fail to
	 * deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The capitalised field names become the JSON keys in toJson, so renaming a field changes the
	 * produced JSON.
	 */
	private int Id;
	private String Account;
	private String Mobile;
	private int Sex;
	private String NikName;
	private String HeadImgurl;
	private String City;
	private String Sid;
	private String Name;
	private int LoginType;
	private int IsFirstPwd;
	private int IsFirstPayPwd;
	private String RecommendAccount;
	/**
	 * Coordinates are stored as float, which keeps only about seven significant digits, so
	 * 116.397128 is held as roughly 116.39713.
	 */
	private float Lng;
	private float Lat;
	private int IsTsAdmin;

	public float getLat() {
		return Lat;
	}

	public void setLat(float lat) {
		Lat = lat;
	}

	public float getLng() {
		return Lng;
	}

	public int getIsTsAdmin() {
		return IsTsAdmin;
	}

	public void setIsTsAdmin(int isTsAdmin) {
		IsTsAdmin = isTsAdmin;
	}

	public void setLng(float lng) {
		Lng = lng;
	}

	public String getRecommendAccount() {
		return RecommendAccount;
	}

	public void setRecommendAccount(String recommendAccount) {
		RecommendAccount = recommendAccount;
	}

	public int getIsFirstPayPwd() {
		return IsFirstPayPwd;
	}

	public void setIsFirstPayPwd(int isFirstPayPwd) {
		IsFirstPayPwd = isFirstPayPwd;
	}

	public int getIsFirstPwd() {
		return IsFirstPwd;
	}

	public void setIsFirstPwd(int isFirstPwd) {
		IsFirstPwd = isFirstPwd;
	}

	public int getLoginType() {
		return LoginType;
	}

	public void setLoginType(int loginType) {
		LoginType = loginType;
	}

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public String getAccount() {
		return Account;
	}

	public void setAccount(String account) {
		Account = account;
	}

	public int getSex() {
		return Sex;
	}

	public void setSex(int sex) {
		Sex = sex;
	}

	public String getNikName() {
		return NikName;
	}

	public void setNikName(String nikName) {
		NikName = nikName;
	}

	public String getHeadImgurl() {
		return HeadImgurl;
	}

	public void setHeadImgurl(String headImgurl) {
		HeadImgurl = headImgurl;
	}

	public String getCity() {
		return City;
	}

	public void setCity(String city) {
		City = city;
	}

	public String getSid() {
		return Sid;
	}

	public void setSid(String sid) {
		Sid = sid;
	}

	public String getMobile() {
		return Mobile;
	}

	public void setMobile(String mobile) {
		Mobile = mobile;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String toJson() {
		// A default Gson omits null fields, so unset Strings are absent from the JSON while int
		// and float fields always appear, as 0 when never set.
		return new Gson().toJson(this);
	}
}
