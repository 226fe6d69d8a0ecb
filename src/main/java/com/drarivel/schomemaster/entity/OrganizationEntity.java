/*
 * An organisation's profile as public String fields only, with no behaviour; every value, the
 * contact phone included, stays as unchecked text.
 */
package com.drarivel.schomemaster.entity;

import java.io.Serializable;

/**
 * @Description 机构
 */
public class OrganizationEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    // 机构名
    public String TrainSchoolName;
    // 联系电话
    public String TrainSchoolContactPhone;
    // 机构地址
    public String TrainAddress;
    public String TrainSchoolCode;
    // 城市
    public String City;
    public String Account;
    // 头像
    public String HeadUrl;
}
