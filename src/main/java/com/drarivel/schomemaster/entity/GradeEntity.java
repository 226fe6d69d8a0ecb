/*
 * Grade bean with id, name, status, sort order and an untyped Columns value, all accessed through
 * getters and setters; getSortNum fulfils Sortable, and CommonInfoEntity carries grades in
 * GradeList, where Gson writes each field under its own name.
 */
package com.drarivel.schomemaster.entity;

import com.drarivel.schomemaster.sort.Sortable;

import java.io.Serializable;

/**
 * 年级
 */
public class GradeEntity implements Sortable,Serializable{

	private static final long serialVersionUID = 1L;

	//Id标识
        private long Id;

        //年级名称
        private String Name;

        //状态
        private int Status;

        //排序
        private int SortNum;

        /**
         * Typed Object, so any value can be stored and getColumns callers must cast.
         */
        private Object Columns;

        /**
         * Id is a long here, while CourseEntity stores its grade reference as an int.
         */
        public long getId() {
                return Id;
        }

        public void setId(long id) {
                this.Id = id;
        }

        public String getName() {
                return Name;
        }

        public void setName(String name) {
                this.Name = name;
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
