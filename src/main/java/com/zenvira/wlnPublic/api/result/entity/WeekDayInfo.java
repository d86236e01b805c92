package com.zenvira.wlnPublic.api.result.entity;

/**
 * A day of the week. id is the day as the server counts it; position is the day's index in a device
 * week mask string.
 */
public class WeekDayInfo {
    private String id;
    private int position;
    private String name;
    private boolean checked;

    public WeekDayInfo() {
    }

    public WeekDayInfo(String id, String name, boolean checked) {
        this.id = id;
        this.name = name;
        this.checked = checked;
    }

    public WeekDayInfo(int position, String name, boolean checked) {
        this.position = position;
        this.name = name;
        this.checked = checked;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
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
