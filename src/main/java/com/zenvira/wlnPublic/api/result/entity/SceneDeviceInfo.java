/*
 * Holds a device's id, name and icon along with the chosen action string; nothing is checked or
 * converted.
 */
package com.zenvira.wlnPublic.api.result.entity;

/**
 * A device for a scene. action is "on", "off" or empty when none is chosen.
 */
public class SceneDeviceInfo {
    private String deviceId;
    private String deviceName;
    private String icon;
    /**
     * Starts as null rather than "", so code that tests for no chosen action must treat null the
     * same way as the empty string.
     */
    private String action;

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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
