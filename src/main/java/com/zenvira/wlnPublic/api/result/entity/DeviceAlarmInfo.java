/*
 * Holds a day's alarms as a date string plus its list of DeviceAlarmList entries; both levels are
 * filled through constructors or setters and carry no logic. The five-argument constructor sets
 * the name, date, time, alarmId and json of an alarm record. It leaves path and choose for later:
 * path stays null until setPath is called, and choose starts false.
 */
package com.zenvira.wlnPublic.api.result.entity;

import java.util.List;

/**
 * The alarms of one day, grouped on the client from the device's alarm search.
 */
public class DeviceAlarmInfo {
    /**
     * A plain string; nothing here checks that it matches the dates of the alarms in the list.
     */
    private String date;
    private List<DeviceAlarmList> deviceAlarmList;

    public DeviceAlarmInfo() {
    }

    public DeviceAlarmInfo(String date, List<DeviceAlarmList> deviceAlarmList) {
        this.date = date;
        // Keeps the list passed in, not a copy, so later changes to that list show through
        // getDeviceAlarmList.
        this.deviceAlarmList = deviceAlarmList;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<DeviceAlarmList> getDeviceAlarmList() {
        return deviceAlarmList;
    }

    public void setDeviceAlarmList(List<DeviceAlarmList> deviceAlarmList) {
        this.deviceAlarmList = deviceAlarmList;
    }

    /**
     * One alarm. json is the original record used to download its picture; path is the local
     * picture file once downloaded.
     */
    public static class DeviceAlarmList {
        private String name;
        /**
         * date and time are stored separately as strings, so any sorting or grouping by them is
         * left to the caller.
         */
        private String date;
        private String time;
        private String alarmId;
        private String json;
        private String path;
        /**
         * Local selection flag, false after either constructor.
         */
        private boolean choose;

        public DeviceAlarmList() {
        }

        public DeviceAlarmList(String name, String date, String time, String alarmId, String json) {
            this.name = name;
            this.date = date;
            this.time = time;
            this.alarmId = alarmId;
            this.json = json;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getAlarmId() {
            return alarmId;
        }

        public void setAlarmId(String alarmId) {
            this.alarmId = alarmId;
        }

        public String getJson() {
            return json;
        }

        public void setJson(String json) {
            this.json = json;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }
    }
}
