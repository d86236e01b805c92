package com.zenvira.wlnPublic.api.result;

/**
 * Envelope of the app's own API: status is one of the ApiCode strings, msg is shown to the user
 * and data holds the payload.
 */
public class ApiResult<T> {
    private String status;
    private String msg;
    private T data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
