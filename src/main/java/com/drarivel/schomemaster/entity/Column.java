/*
 * Empty class with no members; ChildrenEntity types its Columns field with it.
 */
package com.drarivel.schomemaster.entity;

public class Column {
	/**
	 * 信息表类，Columns的实例
	 */
}
