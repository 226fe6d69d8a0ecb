/*
 * Education type bean with id, name, status, Columns and sort order; getSortNum fulfils Sortable
 * so lists can be ordered by SortNum, and CommonInfoEntity carries the type in EducationTypeList.
 */
package com.drarivel.schomemaster.entity;

import com.drarivel.schomemaster.sort.Sortable;

import java.io.Serializable;

/**
 *  学历类型Entity
 */
public class EducationTypeEntity implements Sortable,Serializable{
	private static final long serialVersionUID = 1L;

	//Id标识
     private long Id;

     //学位类型名称
     private String EducatioonName;

     //状态
     private int Status;

     private Object Columns;

    //排序
    private int SortNum;
     public long getId() {
             return Id;
     }

     public void setId(long id) {
             this.Id = id;
     }

     /**
      * The field name EducatioonName is also the JSON key Gson uses when CommonInfoEntity is
      * serialized, so renaming it changes that key.
      */
     public String getEducatioonName() {
             return EducatioonName;
     }

     public void setEducatioonName(String educatioonName) {
             this.EducatioonName = educatioonName;
     }

     public int getStatus() {
             return Status;
     }

     public void setStatus(int status) {
             this.Status = status;
     }


     public Object getColumns() {
             return Columns;
     }

     public void setColumns(Object columns) {
             this.Columns = columns;
     }

    /**
     * The parameter shares the field's name, so this. is required; without it the assignment would
     * only set the parameter.
     */
    public void setSortNum(int SortNum) {
            this.SortNum = SortNum;
    }

    @Override
    public int getSortNum() {
        return this.SortNum;
    }
}
