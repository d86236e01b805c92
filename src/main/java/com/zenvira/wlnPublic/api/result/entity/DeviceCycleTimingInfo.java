/*
 * Plain holder for one loop timer: an id in mid, a type, the start and end actions with their
 * frequencies, a time string and a status flag, with no logic or checks.
 */
package com.zenvira.wlnPublic.api.result.entity;

/**
 * A loop timer. type is "repeatCycle" or an alternating cycle; the frequencies are in minutes.
 */
public class DeviceCycleTimingInfo {
    private String mid;
    private String type;
    /**
     * startDo and endDo are free strings; nothing here limits them to a set of actions.
     */
    private String startDo;
    /**
     * An int that defaults to 0, so a timer whose frequency was never set has 0 minutes; nothing
     * here rejects 0 or negative values.
     */
    private int startFrequency;
    private String endDo;
    private int endFrequency;
    private String time;
    /**
     * Starts false until setStatus is called.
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

    public String getStartDo() {
        return startDo;
    }

    public void setStartDo(String startDo) {
        this.startDo = startDo;
    }

    public int getStartFrequency() {
        return startFrequency;
    }

    public void setStartFrequency(int startFrequency) {
        this.startFrequency = startFrequency;
    }

    public String getEndDo() {
        return endDo;
    }

    public void setEndDo(String endDo) {
        this.endDo = endDo;
    }

    public int getEndFrequency() {
        return endFrequency;
    }

    public void setEndFrequency(int endFrequency) {
        this.endFrequency = endFrequency;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
