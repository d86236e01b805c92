package com.zenvira.wlnPublic.api.result.entity;

public class OperateLogInfo {
    public static class OperateLogDtoListBean {
    }
}
