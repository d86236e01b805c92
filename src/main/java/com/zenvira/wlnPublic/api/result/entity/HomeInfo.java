package com.zenvira.wlnPublic.api.result.entity;

public class HomeInfo {
    public static class DeviceBean {
    }
}
