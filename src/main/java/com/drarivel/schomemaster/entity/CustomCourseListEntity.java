/*
 * Custom course entry with an id, name, long course number, status and sort order, accessed only
 * through getters and setters; getSortNum lets these entries be ordered as Sortable, and
 * CommonInfoEntity carries them in CustomCourseList.
 */
package com.drarivel.schomemaster.entity;

import com.drarivel.schomemaster.sort.Sortable;

import java.io.Serializable;

public class CustomCourseListEntity implements Sortable, Serializable {
	private static final long serialVersionUID = 1L;
	//Id标识
     private int Id;

     //课程名称
     private String CourseName;

     //课程号
     private long CourseNum;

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

     public String getCourseName() {
             return CourseName;
     }

     public void setCourseName(String courseName) {
             this.CourseName = courseName;
     }


     /**
      * CourseNum is a long while Id is an int, so course numbers have a wider range than ids.
      */
     public long getCourseNum() {
             return CourseNum;
     }

     public void setCourseNum(long courseNum) {
             this.CourseNum = courseNum;
     }

     /**
      * Columns is typed Object, so any value fits and readers must cast it.
      */
     public Object getColumns() {
             return Columns;
     }

     public void setColumns(Object columns) {
             this.Columns = columns;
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
}
