/*
 * Holds one score rule as a plain bean: an id, the score text, a status, a sort number and an
 * untyped Columns value, with getters and setters and no logic of its own. Implementing Sortable
 * through getSortNum lets lists of these rules be ordered by SortNum, and CommonInfoEntity carries
 * them in its AvgScoreList.
 */
package com.drarivel.schomemaster.entity;

import com.drarivel.schomemaster.sort.Sortable;

import java.io.Serializable;

/**
 * 得分规则
 */
public class AvgScoreEntity implements Sortable,Serializable{
	private static final long serialVersionUID = 1L;
	//Id标识
     private int Id;

     //分值
     private String Score;

     //状态
     private int Status;
     

     //排序
     private int SortNum;

     private Object Columns;

     public int getId() {
             return Id;
     }

     public void setId(int id) {
             this.Id = id;
     }

     /**
      * Score is text, not a number, and nothing here parses or checks it.
      */
     public String getScore() {
             return Score;
     }

     public void setScore(String score) {
             this.Score = score;
     }

     public int getStatus() {
             return Status;
     }

     public void setStatus(int status) {
             this.Status = status;
     }


     @Override
     public int getSortNum() {
             return SortNum;
     }

     public void setSortNum(int sortNum) {
             this.SortNum = sortNum;
     }

     public Object getColumns() {
             return Columns;
     }

     public void setColumns(Object columns) {
             this.Columns = columns;
     }
}
