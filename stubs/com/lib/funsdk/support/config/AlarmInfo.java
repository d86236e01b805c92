// Stand-in for the camera vendor's SDK (a device on the network): only the members this app calls.
package com.lib.funsdk.support.config;

import com.google.gson.JsonObject;

import java.io.Serializable;

/**
 * One alarm the device raised: id, event ("VideoMotion", "LocalAlarm"...) and start time
 * "yyyy-MM-dd HH:mm:ss".
 */
public class AlarmInfo implements Serializable {
    private final String id;
    private final String event;
    private final String startTime;
    private final int channel;
    private final String devSn;

    public AlarmInfo(String id, String devSn, int channel, String event, String startTime) {
        this.id = id;
        this.devSn = devSn;
        this.channel = channel;
        this.event = event;
        this.startTime = startTime;
    }

    public String getId() {
        return id;
    }

    public String getEvent() {
        return event;
    }

    public String getStartTime() {
        return startTime;
    }

    /** Same as getStartTime. */
    public String getTime() {
        return startTime;
    }

    /** The "yyyy-MM-dd" part of the start time. */
    public String getDate() {
        return startTime != null && startTime.length() >= 10 ? startTime.substring(0, 10) : startTime;
    }

    public int getChannel() {
        return channel;
    }

    public String getDevSn() {
        return devSn;
    }

    /** The record as the push server keeps it; MpsClient.DownloadAlarmImage takes it back. */
    public String getOriginJson() {
        JsonObject alarm = new JsonObject();
        alarm.addProperty("Channel", String.valueOf(channel));
        alarm.addProperty("Event", event);
        alarm.addProperty("StartTime", startTime);
        alarm.addProperty("Status", "Start");
        alarm.addProperty("DevName", devSn);
        JsonObject pic = new JsonObject();
        pic.addProperty("ObjName", devSn + "_" + id + ".jpg");
        alarm.add("PicInfo", pic);
        JsonObject json = new JsonObject();
        json.addProperty("ID", id);
        json.addProperty("SerialNo", devSn);
        json.add("AlarmInfo", alarm);
        return json.toString();
    }
}
