/*
 * Describes one teaching method by id, name, status and sort number, with an untyped Columns
 * value, and implements Sortable so sorting code can order methods by SortNum.
 */
package com.drarivel.schomemaster.entity;

import com.drarivel.schomemaster.sort.Sortable;

/**
 * 描述:教学方式的实体
 */
public class TeachTypeEntity implements Sortable {

    private long Id;
    private int SortNum;
    private int Status;
    private String TypeName;
    private Object Columns;

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }
    /**
     * Returns the stored SortNum unchanged, so ordering between equal values is left to the
     * sorting code.
     */
    @Override
    public int getSortNum() {
        return SortNum;
    }

    public void setSortNum(int sortNum) {
        SortNum = sortNum;
    }

    public Object getColumns() {
        return Columns;
    }

    public void setColumns(Object columns) {
        Columns = columns;
    }
}
