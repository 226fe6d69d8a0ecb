/*
 * One news item as public mutable fields with no logic; Type and TypeName are stored separately
 * and nothing keeps them in step.
 */
package com.drarivel.schomemaster.entity;

import java.io.Serializable;

/**
 * 最新资讯
 */
public class NewsEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    public int Id;
    public String MainImage;
    // 标题
    public String Title;
    public int AppType;
    public String Link;
    public int Status;
    // 类型
    public int Type;
    public String TypeName;
    public int ReadCount;

    public Column Columns;

    class Column {
    }
}
