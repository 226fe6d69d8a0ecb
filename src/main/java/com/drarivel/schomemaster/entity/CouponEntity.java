/*
 * Public-field coupon record; its Columns field uses the nested Column class declared here, which
 * inside this class hides the package's top-level Column.
 */
package com.drarivel.schomemaster.entity;

import java.io.Serializable;

public class CouponEntity implements Serializable{
	
	public String Id;
	public String Code;
	public String CreateDatetime;
	public String IsUse;
	public String Title;
	public double Amount;
	public String Deadline;
	private static final long serialVersionUID = 1L;

	/**
	 * 信息表类，Columns的实例
	 */
	class Column implements Serializable {
		private static final long serialVersionUID = 1L;
		
	}
	public Column Columns;
}
