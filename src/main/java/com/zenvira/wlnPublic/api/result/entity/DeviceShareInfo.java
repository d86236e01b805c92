package com.zenvira.wlnPublic.api.result.entity;

public class DeviceShareInfo {
    public static class ShareDeviceInfoListBean {
    }
}
