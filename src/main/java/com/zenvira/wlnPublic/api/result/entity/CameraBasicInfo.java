package com.zenvira.wlnPublic.api.result.entity;

/**
 * A choice built on the client, such as a head-shaking speed; id is the value sent to the device.
 */
public class CameraBasicInfo {
    private int id;
    private boolean checked;
    private String name;

    public CameraBasicInfo() {
    }

    public CameraBasicInfo(int id, boolean checked, String name) {
        this.id = id;
        this.checked = checked;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
