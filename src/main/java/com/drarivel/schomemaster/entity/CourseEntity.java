/*
 * Course bean with id, name, grade id and name, a combined grade-course text, status and sort
 * order, exposed through getters and setters; getSortNum satisfies Sortable so course lists can be
 * ordered by SortNum. Instances also travel inside CommonInfoEntity's CourseList, where Gson
 * writes each field under its own name.
 */
package com.drarivel.schomemaster.entity;

import com.drarivel.schomemaster.sort.Sortable;

import java.io.Serializable;

/**
 *  课程
 */
 public class CourseEntity implements Sortable,Serializable {
	//Id标识
     private int Id;

     //课程名称
     private String Name;

     //年级Id
     private int Grade;

     //年级课程
     private String GradeCourse;

     //状态
     private int Status;

     //排序
     private int SortNum;

     //年级名称
     private String GradeName;

     /**
      * CourseEntity declares no serialVersionUID, so Java derives one from the class structure and
      * any change to its members alters it.
      */
     private Object Columns;

     public int getId() {
             return Id;
     }

     public void setId(int id) {
             this.Id = id;
     }

     public String getName() {
             return Name;
     }

     public void setName(String name) {
             this.Name = name;
     }

     /**
      * Grade holds the id and GradeName the display text, and the class does not keep the two
      * consistent.
      */
     public int getGrade() {
             return Grade;
     }

     public void setGrade(int grade) {
             this.Grade = grade;
     }

     public String getGradeCourse() {
             return GradeCourse;
     }

     public void setGradeCourse(String gradeCourse) {
             this.GradeCourse = gradeCourse;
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

     public String getGradeName() {
             return GradeName;
     }

     public void setGradeName(String gradeName) {
             this.GradeName = gradeName;
     }

     public Object getColumns() {
             return Columns;
     }

     public void setColumns(Object columns) {
             this.Columns = columns;
     }
}
