/*
 * Wraps a server reply: a status code tested by isStatusSuccess and isAuthInvalid, a message,
 * extra data, a checksum, and a DataInfo that holds a single item, a list and paging details.
 * Nothing ties the status to the payload, so a failed reply may still carry DataInfo and a
 * successful one may lack it. toString renders the whole object as JSON through Gson.
 */
package com.drarivel.schomemaster.entity;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * @Description 返回Model
 */
public class ResponseEntity<T> implements Serializable {

    public static final int STATUS_AUTH_INVALID = 403;
    /**
     * 处理状态Success
     */
    public static final int STATUS_SUCCESS = 1;
    /**
     * 处理状态Fail
     */
    public static final int STATUS_FAIL = 0;

    /**
     * 数据无变化
     */
    public static final int STATUS_DATA_NOCHANGE = 100;

    private static final long serialVersionUID = 1L;
    /**
     * Defaults to 0, which equals STATUS_FAIL, so a reply whose code was never set reports failure
     * from isStatusSuccess.
     */
    private int StatusCode;
    private String Message;// 错误消息 没成功的时候会有。

    private Object ExtData;
    // 校验和
    private String CheckSum;
    // 数据信息
    public DataInfoEntity<T> DataInfo;

    public String getCheckSum() {
        return CheckSum;
    }

    public void setCheckSum(String checkSum) {
        CheckSum = checkSum;
    }

    /**
     * True only for exactly 1. For example, 100 (STATUS_DATA_NOCHANGE) and 403 both give false, so
     * treating "no change" as success needs a separate getStatusCode check.
     */
    public boolean isStatusSuccess() {
        if (this.StatusCode == STATUS_SUCCESS)
            return true;
        return false;
    }

    /**
     * True only for 403; a code of 0 is a failure but not an auth failure.
     */
    public boolean isAuthInvalid() {
        if (this.StatusCode == STATUS_AUTH_INVALID)
            return true;
        return false;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        this.Message = message;
    }

    public int getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(int statusCode) {
        this.StatusCode = statusCode;
    }

    public Object getExtData() {
        return ExtData;
    }

    public void setExtData(Object extData) {
        this.ExtData = extData;
    }

    public DataInfoEntity<T> getDataInfo() {
        return DataInfo;
    }

    public void setDataInfo(DataInfoEntity<T> dataInfo) {
        this.DataInfo = dataInfo;
    }

    // DataInfo
    public class DataInfoEntity<T> implements Serializable {

        private static final long serialVersionUID = 1L;
        // 单个对象
        private T SingleData;
        // list对象
        private List<T> ListData;
        // 分页信息
        private PageInfoEntity PageInfo;

        public T getSingleData() {
            return SingleData;
        }

        public void setSingleData(T singleData) {
            SingleData = singleData;
        }

        public List<T> getListData() {
            return ListData;
        }

        public void setListData(List<T> listData) {
            ListData = listData;
        }

        public PageInfoEntity getPageInfo() {
            return PageInfo;
        }

        public void setPageInfo(PageInfoEntity pageInfo) {
            PageInfo = pageInfo;
        }

    }

    // PageInfo
    public class PageInfoEntity implements Serializable {
        private static final long serialVersionUID = 1L;
        // 当前页
        private int CurrentPageIndex;
        // 总页数
        private int TotalPage;
        // 总记录数
        private int TotalRecord;

        public int getCurrentPageIndex() {
            return CurrentPageIndex;
        }

        public void setCurrentPageIndex(int currentPageIndex) {
            CurrentPageIndex = currentPageIndex;
        }

        public int getTotalPage() {
            return TotalPage;
        }

        public void setTotalPage(int totalPage) {
            TotalPage = totalPage;
        }

        public int getTotalRecord() {
            return TotalRecord;
        }

        public void setTotalRecord(int totalRecord) {
            TotalRecord = totalRecord;
        }

    }

    /**
     * Builds a new Gson on each call and serialises every instance field, nested DataInfo
     * included. Static constants are left out, and by Gson's default null fields are omitted.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
