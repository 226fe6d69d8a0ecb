/*
 * Holds the summary fields for an ordinary teacher: names and code, counts of collections, goods,
 * views and orders, rating text, avatar, type name, distance and lowest price. Several counts and
 * rates are kept as strings. favorableRate and trainTimes are stored apart from GoodRate and
 * OrderCount, and nothing here copies values between them.
 */
package com.drarivel.schomemaster.entity;

import java.io.Serializable;

/**
 * 描述:普通老师
 */
public class TeacherEntity implements Serializable {

    /**
     * No serialVersionUID is declared, so the runtime computes one from the class structure, and a
     * member change breaks reading older serialized data.
     */
    private long CollectCount;
    private long Goods;
    private long ViewCount;
    private String Name;
    private String TeacherCode;
    private String NickName;
    private long TechingLife;
    /**
     * Id is a String here, while other entities in this package use numeric ids, so comparing them
     * needs a conversion.
     */
    private String Id;
    private String Mobile;
    private String OrderCount;
    private String GoodRate;
    private String HeadUrl;
    private String TypeName;

    private float Distance;
    private float LowerPrice;
    private String favorableRate;//好评率
    private int trainTimes;//成交次数

    public String getTeacherCode() {
        return TeacherCode;
    }

    public String getOrderCount() {
        return OrderCount;
    }

    public void setOrderCount(String orderCount) {
        OrderCount = orderCount;
    }

    public String getGoodRate() {
        return GoodRate;
    }

    public void setGoodRate(String goodRate) {
        GoodRate = goodRate;
    }

    public long getTechingLife() {
        return TechingLife;
    }

    public void setTechingLife(long techingLife) {
        TechingLife = techingLife;
    }

    public void setTeacherCode(String teacherCode) {
        TeacherCode = teacherCode;
    }

    public float getLowerPrice() {
        return LowerPrice;
    }

    public void setLowerPrice(float lowerPrice) {
        LowerPrice = lowerPrice;
    }

    /**
     * getPhone and setPhone read and write the same Mobile field as getMobile and setMobile, so
     * the two names are aliases and the last write through either wins.
     */
    public String getPhone() {
        return Mobile;
    }

    public void setPhone(String phone) {
        this.Mobile = phone;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        this.Id = id;
    }

    public String getFavorableRate() {
        return favorableRate;
    }

    public void setFavorableRate(String favorableRate) {
        this.favorableRate = favorableRate;
    }

    public int getTrainTimes() {
        return trainTimes;
    }

    public void setTrainTimes(int trainTimes) {
        this.trainTimes = trainTimes;
    }


    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    public String getHeadUrl() {
        return HeadUrl;
    }

    public void setHeadUrl(String headUrl) {
        HeadUrl = headUrl;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public long getViewCount() {
        return ViewCount;
    }

    public void setViewCount(long viewCount) {
        ViewCount = viewCount;
    }

    public long getGoods() {
        return Goods;
    }

    public void setGoods(long goods) {
        Goods = goods;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    /**
     * Distance has no unit or range enforced here, so a negative or NaN value is stored as given.
     */
    public void setDistance(float distance) {
        Distance = distance;
    }

    public long getCollectCount() {
        return CollectCount;
    }

    public void setCollectCount(long collectCount) {
        CollectCount = collectCount;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public float getDistance() {
        return Distance;
    }
}
