/*
 * Holds the fields of a prepay order returned by the server for a payment. Each field is public
 * and also has a getter.
 */
package com.drarivel.schomemaster.entity;

/**
 * The signed WeChat prepay order that the server returns for an order payment.
 */
public class PrepayEntity {
    public String Appid;
    public String Partnerid;
    public String Prepayid;
    public String Noncestr;
    public String Timestamp;
    public String Package;
    /**
     * The server signs the other fields; this class does not check the signature.
     */
    public String Sign;

    public String getAppid() {
        return Appid;
    }

    public String getPartnerid() {
        return Partnerid;
    }

    public String getPrepayid() {
        return Prepayid;
    }

    public String getNoncestr() {
        return Noncestr;
    }

    public String getTimestamp() {
        return Timestamp;
    }

    public String getPackage() {
        return Package;
    }

    public String getSign() {
        return Sign;
    }
}
