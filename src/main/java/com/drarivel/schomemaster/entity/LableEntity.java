/*
 * Public-field evaluation label with a SortNum field, yet it does not implement Sortable, so it
 * has no getSortNum.
 */
package com.drarivel.schomemaster.entity;

import java.io.Serializable;

/**
 * 老师评价标签表
 */
public class LableEntity implements Serializable {
	public int Id;
	/**
	 * 标签名称
	 */
	public String Name;
	public int Type;
	public int SortNum;
	public int Status;
	public Object Columns;
	private static final long serialVersionUID = 1L;

}
