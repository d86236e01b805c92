/*
 * Plain holder for one row of a choice list, with four constructors that each set a different
 * subset of the fields. Whatever a constructor leaves out keeps its default: 0 for id, and null
 * for name, type or ringtone. select marks the chosen row, and no logic here ties it to the other
 * rows.
 */
package com.zenvira.wlnPublic.api.result.entity;

import android.media.Ringtone;

/**
 * An entry of a local choice list: an alarm event type (type is the device's event name), a time
 * value in seconds (id) or a ringtone.
 */
public class DeviceAlarmTypeInfo {
    private int id;
    private String name;
    private String type;
    /**
     * Holds a live android.media.Ringtone object rather than a URI, and is null for entries built
     * without one.
     */
    private Ringtone ringtone;
    private boolean select;

    public DeviceAlarmTypeInfo() {
    }

    public DeviceAlarmTypeInfo(int id, String name, boolean select) {
        this.id = id;
        this.name = name;
        this.select = select;
    }

    public DeviceAlarmTypeInfo(int id, String name, String type, boolean select) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.select = select;
    }

    /**
     * id stays 0 here, so every entry built with this constructor shares that id.
     */
    public DeviceAlarmTypeInfo(String name, String type, boolean select) {
        this.name = name;
        this.type = type;
        this.select = select;
    }

    public DeviceAlarmTypeInfo(int id, String name, Ringtone ringtone, boolean select) {
        this.id = id;
        this.name = name;
        this.ringtone = ringtone;
        this.select = select;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Ringtone getRingtone() {
        return ringtone;
    }

    public void setRingtone(Ringtone ringtone) {
        this.ringtone = ringtone;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
