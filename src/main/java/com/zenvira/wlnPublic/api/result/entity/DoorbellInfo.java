/*
 * Pairs a doorbell device's id with its display name; both are plain strings with no checks and
 * stay null until set.
 */
package com.zenvira.wlnPublic.api.result.entity;

public class DoorbellInfo {
    private String deviceId;
    private String deviceName;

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
}
