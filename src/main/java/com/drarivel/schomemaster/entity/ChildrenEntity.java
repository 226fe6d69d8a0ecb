/*
 * Public-field tree node: Children nests the same type to any depth, while ParentId and Level are
 * stored values that nothing here derives from that nesting.
 */
package com.drarivel.schomemaster.entity;

import java.io.Serializable;
import java.util.List;

public class ChildrenEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	public int Id;
	public int ParentId;
	public String TeachClassName;
	public int Childs;
	public int Level;
	public int Status;
	public int SortNum;
	public Column Columns;
	public List<ChildrenEntity> Children;
}
