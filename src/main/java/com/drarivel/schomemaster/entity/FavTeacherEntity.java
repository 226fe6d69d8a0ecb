/*
 * Public-field summary of a favorited teacher, with every instance field except CollectId held as
 * a String.
 */
package com.drarivel.schomemaster.entity;

import java.io.Serializable;

public class FavTeacherEntity implements Serializable {

    public int CollectId;
    private static final long serialVersionUID = 1L;

    /**
     * 收藏老师用户编号
     */
    public String TeacherCode;
    /**
     * 收藏老师名字
     */
    public String Name;
    /**
     * 收藏老师评分
     */
    public String GoodRate;
    /**
     * 收藏老师报名数
     */
    public String OrderCount;
    /**
     * 收藏老师浏览数
     */
    public String ViewCount;
    /**
     * 收藏老师手机号
     */
    public String Mobile;
    /**
     * 收藏老师头像
     */
    public String HeadUrl;
    /**
     * Counts and rates are text, so comparing them as strings orders "10" before "9"; they need
     * parsing before any numeric sort.
     */
    public String CollectCount;

    /**
     * 年龄段
     */
    public String TypeName;
    /**
     * 收藏科目
     */
    public String Goods;

    // 计算属性
    public String LowerPrice;
    public String Distance;

}
