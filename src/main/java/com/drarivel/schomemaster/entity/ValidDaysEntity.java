/*
 * A serializable record of a validity period: an id, a day count, a status, a sort number and an
 * untyped Columns value. It implements Sortable by returning SortNum, so code that orders Sortable
 * items uses that number.
 */
package com.drarivel.schomemaster.entity;

import com.drarivel.schomemaster.sort.Sortable;

import java.io.Serializable;

public class ValidDaysEntity implements Sortable, Serializable{
    private static final long serialVersionUID = 1L;
    private int Id;
    private int ValidDays;
    private int Status;
    private int SortNum;
    /**
     * For serialization to succeed, any value stored here must itself be serializable; otherwise
     * writing the object throws NotSerializableException.
     */
    private Object Columns;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getValidDays() {
        return ValidDays;
    }

    public void setValidDays(int validDays) {
        ValidDays = validDays;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    /**
     * Supplies the ordering key for Sortable consumers straight from SortNum.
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
