package com.zenvira.wlnPublic.api.result.entity;

/**
 * A device the user holds, offered for sharing. check is local selection state.
 */
public class DeviceHeldInfo {
    private String deviceId;
    private String deviceName;
    private boolean check;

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

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
