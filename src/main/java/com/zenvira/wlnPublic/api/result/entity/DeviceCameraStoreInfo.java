package com.zenvira.wlnPublic.api.result.entity;

public class DeviceCameraStoreInfo {
    public static class DeviceCameraStoreListBean {
    }
}
