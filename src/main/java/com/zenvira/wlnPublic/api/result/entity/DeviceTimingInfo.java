/*
 * Holds one device timer as plain fields with matching getters and setters. No setter checks or
 * converts its value, so any string or number passed in is kept exactly as given and read back
 * unchanged.
 */
package com.zenvira.wlnPublic.api.result.entity;

/**
 * A timer. type is "once" or "repeat"; action is "on" or "off"; repeatDays is a comma list of day
 * ids.
 */
public class DeviceTimingInfo {
    /**
     * The timer's id is kept as text and nothing here generates it, so a timer built on the client
     * keeps it null until setMid is called.
     */
    private String mid;
    private String type;
    private String action;
    /**
     * The outlet number is an int and reads 0 until setOutlet is called.
     */
    private int outlet;
    /**
     * time and date are unparsed strings, so any format check is left to the caller.
     */
    private String time;
    private String date;
    private String repeatDays;
    /**
     * status is false on a new object.
     */
    private boolean status;

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public int getOutlet() {
        return outlet;
    }

    public void setOutlet(int outlet) {
        this.outlet = outlet;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getRepeatDays() {
        return repeatDays;
    }

    public void setRepeatDays(String repeatDays) {
        this.repeatDays = repeatDays;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
