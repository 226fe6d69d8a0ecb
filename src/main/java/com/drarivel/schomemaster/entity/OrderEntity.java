/*
 * Five public fields with no logic; TotalAmount is a float, so an amount such as 0.1 is held only
 * approximately.
 */
package com.drarivel.schomemaster.entity;

import java.io.Serializable;

public class OrderEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    public float TotalAmount;
    public String NotifyUrl;
    public String OrderId;
    public String ProductName;
    public String OrderDesc;
}
