package com.zenvira.wlnPublic.api.result.entity;

public class DeviceAlarmInfo {
    public static class DeviceAlarmList {
    }
}
