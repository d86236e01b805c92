/*
 * Generic mutable holder for a reply: a code and a message, a count, and two payload slots of the
 * same type T. Each is set and read through plain accessors with no checks.
 */
package com.zenvira.wlnPublic.api.result;

public class ApiMapResult<T> {
    private String returnCode;
    private String returnMessage;
    /**
     * Stays 0 until setTotalCount is called; nothing ties it to the size of either payload.
     */
    private int totalCount;
    private T returnMap;
    private T data;

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public String getReturnMessage() {
        return returnMessage;
    }

    public void setReturnMessage(String returnMessage) {
        this.returnMessage = returnMessage;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public T getReturnMap() {
        return returnMap;
    }

    public void setReturnMap(T returnMap) {
        this.returnMap = returnMap;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
