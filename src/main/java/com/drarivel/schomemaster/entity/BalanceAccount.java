/*
 * Carries account balance and bank details as public String fields with no methods, so amounts
 * stay text and any arithmetic needs parsing first.
 */
package com.drarivel.schomemaster.entity;

import java.io.Serializable;

/**
 * 余额实体类
 */
public class BalanceAccount implements Serializable{
	private static final long serialVersionUID = 1L;

	/**
	 * 可提现金额
	 */
	public String DesirableAmount;
	/**
	 * 账户余额
	 */
	public String Balance;
	/**
	 * 银行名称
	 */
	public String BankName;
	/**
	 * 银行卡号
	 */
	public String BankCardNum;
	/**
	 * 账户名称
	 */
	public String AccountName;
}
