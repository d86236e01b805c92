package com.zenvira.wlnPublic.api.result;

/**
 * Envelope of the device cloud: error 0 means success, any other value is a failure code with
 * msg as its text. data may be absent on success.
 */
public class ApiResultWeLink<T> {
    private int error;
    private String msg;
    private T data;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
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
