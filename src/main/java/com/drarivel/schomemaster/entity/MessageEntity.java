/*
 * Public-field push message record; its Columns field uses the empty inner Column declared here,
 * which hides the package's top-level Column.
 */
package com.drarivel.schomemaster.entity;

/**
*   消息推送实体类
*/
public class MessageEntity extends Object{

    public int Id;
    public int MessType;
    public String Message;
    public String Account;
    public int BusId;
    public int AppType;
    public int Status;
    public String SentDate;
    public String SentDatetime;
    public Column Columns;
    public class Column{ }
}
