package com.zenvira.wlnPublic.api.result.entity;

/**
 * A monitor that can be bound to a device. checked is local selection state.
 */
public class CameraBindInfo {
    private String deviceId;
    private String deviceName;
    private boolean checked;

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

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
