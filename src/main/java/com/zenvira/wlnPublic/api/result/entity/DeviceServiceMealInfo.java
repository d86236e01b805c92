package com.zenvira.wlnPublic.api.result.entity;

public class DeviceServiceMealInfo {
    public static class DeviceMealNameListBean {
    }
}
