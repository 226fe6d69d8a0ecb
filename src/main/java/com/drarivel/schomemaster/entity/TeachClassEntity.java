/*
 * Models one node of a class-category tree: an id, display name, level, parent id, sort number,
 * status, a Column value and child nodes of the same type. Setters store what they are given, and
 * the tree's shape lives only in ParentId and Children, which nothing here keeps consistent.
 */
package com.drarivel.schomemaster.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 描述:班级实体
 */
public class TeachClassEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Column Columns;

    private int Id;

    private int Level;

    private int ParentId;

    private int SortNum;

    private int Status;

    private String TeachClassName;

    private int Childs;

    private List<TeachClassEntity> Children;


    /**
     * Childs is a separate count, not computed from Children, so a null or empty Children list can
     * sit beside a nonzero Childs.
     */
    public int getChilds() {
        return Childs;
    }

    public void setChilds(int childs) {
        Childs = childs;
    }

    public Column getColumns() {
        return Columns;
    }

    public void setColumns(Column columns) {
        Columns = columns;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getLevel() {
        return Level;
    }

    public void setLevel(int level) {
        Level = level;
    }

    public int getParentId() {
        return ParentId;
    }

    public void setParentId(int parentId) {
        ParentId = parentId;
    }

    public int getSortNum() {
        return SortNum;
    }

    public void setSortNum(int sortNum) {
        SortNum = sortNum;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getTeachClassName() {
        return TeachClassName;
    }

    public void setTeachClassName(String teachClassName) {
        TeachClassName = teachClassName;
    }

    public List<TeachClassEntity> getChildren() {
        return Children;
    }

    /**
     * Keeps the caller's list reference itself, so later changes to that list show through this
     * node.
     */
    public void setChildren(List<TeachClassEntity> children) {
        Children = children;
    }
}
