package com.zenvira.wlnPublic.api.result.entity;

/**
 * A device in the sort list. The list is sent back in its new order.
 */
public class DeviceSortInfo {
    private String deviceId;
    private String deviceName;
    private String houseName;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }
}
