/*
 * Holds a family device with its room name and a select flag. All fields are plain values set
 * through setters without checks.
 */
package com.zenvira.wlnPublic.api.result.entity;

public class FamilyDeviceInfo {
    private String deviceId;
    private String deviceName;
    private String roomName;
    /**
     * select starts false and changes only through setSelect.
     */
    private boolean select;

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

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
