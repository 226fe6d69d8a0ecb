/*
 * A reward option holding an id, a long amount, a status and a sort position, and implementing
 * Sortable through getSortNum.
 */
package com.drarivel.schomemaster.entity;

import com.drarivel.schomemaster.sort.Sortable;

import java.io.Serializable;

public class RewardEntity implements Sortable, Serializable {
    private static final long serialVersionUID = 1L;

    private int Id;
    private long Reward;
    private int Status;
    private int SortNum;
    private Object Columns;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public long getReward() {
        return Reward;
    }

    public void setReward(long reward) {
        Reward = reward;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    /**
     * Satisfies Sortable by returning SortNum unchanged; it defaults to 0, so entries never given
     * a position share the same value.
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
