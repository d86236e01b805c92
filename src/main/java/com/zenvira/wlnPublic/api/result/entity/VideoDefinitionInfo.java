package com.zenvira.wlnPublic.api.result.entity;

/**
 * An entry of a local choice list; id is the value sent to the device.
 */
public class VideoDefinitionInfo {
    private int id;
    private String name;
    private boolean checked;

    public VideoDefinitionInfo() {
    }

    public VideoDefinitionInfo(int id, String name, boolean checked) {
        this.id = id;
        this.name = name;
        this.checked = checked;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
