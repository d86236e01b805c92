package com.zenvira.wlnPublic.api.result;

import java.util.List;

/**
 * Same envelope as ApiResult, with a list of T as the payload.
 */
public class ApiListResult<T> {
    private String status;
    private String msg;
    private List<T> data;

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

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
