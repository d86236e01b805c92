/*
 * Holds a smart scene: its name, enable and manual flags, a time window with repeat days, and two
 * lists, the triggers in ConditionListBean and the device actions in TaskListBean. The outer class
 * is not Parcelable but both nested beans are, so a single condition or task can be passed between
 * Android components in a Parcel while the whole scene cannot. In each bean, the Parcel
 * constructor and writeToParcel must list the fields in the same order and with the same types,
 * because a Parcel stores no field names.
 */
package com.zenvira.wlnPublic.api.result.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A smart scene being viewed or edited. multiConditionRelationship is "anyOne" or "all"; the
 * ...Show fields are display text from the server.
 */
public class SmartSceneDetailInfo {
    private String name;
    /**
     * enableStatus, manualFlag, allDeviceConditionFlag and nextDayFlag are all false on a new
     * object.
     */
    private boolean enableStatus;
    private boolean manualFlag;
    private boolean allDeviceConditionFlag;
    private String multiConditionRelationship;
    /**
     * timeType, startTime and endTime are kept as unparsed text. Nothing here compares startTime
     * with endTime, and nextDayFlag is a separate field that the setters never derive from them.
     */
    private String timeType;
    private String startTime;
    private String endTime;
    private boolean nextDayFlag;
    /**
     * repeatDays and repeatDaysShow are set independently, so changing one does not update the
     * other.
     */
    private String repeatDays;
    private String repeatDaysShow;
    private String timeShow;
    /**
     * Both lists stay null until set, and the getters return the stored lists themselves.
     */
    private List<ConditionListBean> conditionList;
    private List<TaskListBean> taskList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isEnableStatus() {
        return enableStatus;
    }

    public void setEnableStatus(boolean enableStatus) {
        this.enableStatus = enableStatus;
    }

    public boolean isManualFlag() {
        return manualFlag;
    }

    public void setManualFlag(boolean manualFlag) {
        this.manualFlag = manualFlag;
    }

    public boolean isAllDeviceConditionFlag() {
        return allDeviceConditionFlag;
    }

    public void setAllDeviceConditionFlag(boolean allDeviceConditionFlag) {
        this.allDeviceConditionFlag = allDeviceConditionFlag;
    }

    public String getMultiConditionRelationship() {
        return multiConditionRelationship;
    }

    public void setMultiConditionRelationship(String multiConditionRelationship) {
        this.multiConditionRelationship = multiConditionRelationship;
    }

    public String getTimeType() {
        return timeType;
    }

    public void setTimeType(String timeType) {
        this.timeType = timeType;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public boolean isNextDayFlag() {
        return nextDayFlag;
    }

    public void setNextDayFlag(boolean nextDayFlag) {
        this.nextDayFlag = nextDayFlag;
    }

    public String getRepeatDays() {
        return repeatDays;
    }

    public void setRepeatDays(String repeatDays) {
        this.repeatDays = repeatDays;
    }

    public String getRepeatDaysShow() {
        return repeatDaysShow;
    }

    public void setRepeatDaysShow(String repeatDaysShow) {
        this.repeatDaysShow = repeatDaysShow;
    }

    public String getTimeShow() {
        return timeShow;
    }

    public void setTimeShow(String timeShow) {
        this.timeShow = timeShow;
    }

    public List<ConditionListBean> getConditionList() {
        return conditionList;
    }

    public void setConditionList(List<ConditionListBean> conditionList) {
        this.conditionList = conditionList;
    }

    public List<TaskListBean> getTaskList() {
        return taskList;
    }

    public void setTaskList(List<TaskListBean> taskList) {
        this.taskList = taskList;
    }

    /**
     * A trigger: conditionType is "manual", "once", "repeat", "sunRise", "sunSet" or "device".
     * iconId is a local icon used when icon (a URL) is empty.
     */
    public static class ConditionListBean implements Parcelable {
        /**
         * Every instance carries all of these fields whatever its conditionType is. Fields that do
         * not apply keep their defaults: null for strings, 0 for iconId, 0.0 for the coordinates
         * and false for the flags.
         */
        private String conditionType;
        private String name;
        private String grayName;
        private String icon;
        private int iconId;
        private String deviceId;
        private String deviceName;
        private String action;
        private boolean online;
        private boolean deleteFlag;
        private String timing;
        private String repeatDays;
        private String cityId;
        private String cityName;
        /**
         * A double cannot be null, so an unset location reads as 0.0, 0.0 rather than as missing.
         */
        private double latitude;
        private double longitude;

        public ConditionListBean() {
        }

        /**
         * Reads the 16 fields in exactly the order writeToParcel writes them. Adding or moving a
         * field on one side without the other shifts every later read into the wrong field or
         * type.
         */
        protected ConditionListBean(Parcel in) {
            conditionType = in.readString();
            name = in.readString();
            grayName = in.readString();
            icon = in.readString();
            iconId = in.readInt();
            deviceId = in.readString();
            deviceName = in.readString();
            action = in.readString();
            // Each boolean travels as one byte; any nonzero byte reads back as true.
            online = in.readByte() != 0;
            deleteFlag = in.readByte() != 0;
            timing = in.readString();
            repeatDays = in.readString();
            cityId = in.readString();
            cityName = in.readString();
            latitude = in.readDouble();
            longitude = in.readDouble();
        }

        /**
         * Lets Android rebuild a ConditionListBean, or an array of them, from a Parcel.
         */
        public static final Creator<ConditionListBean> CREATOR = new Creator<ConditionListBean>() {
            @Override
            public ConditionListBean createFromParcel(Parcel in) {
                return new ConditionListBean(in);
            }

            @Override
            public ConditionListBean[] newArray(int size) {
                return new ConditionListBean[size];
            }
        };

        @Override
        public int describeContents() {
            // Returns 0 because no file descriptors are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Example: a "sunSet" condition with online true and deleteFlag false writes four
            // strings, an int, three strings, the bytes 1 and 0, four more strings, then the two
            // doubles. A null string reads back as null.
            parcel.writeString(conditionType);
            parcel.writeString(name);
            parcel.writeString(grayName);
            parcel.writeString(icon);
            // iconId is written even when icon holds a URL, so both values survive the round trip.
            parcel.writeInt(iconId);
            parcel.writeString(deviceId);
            parcel.writeString(deviceName);
            parcel.writeString(action);
            parcel.writeByte((byte) (online ? 1 : 0));
            parcel.writeByte((byte) (deleteFlag ? 1 : 0));
            parcel.writeString(timing);
            parcel.writeString(repeatDays);
            parcel.writeString(cityId);
            parcel.writeString(cityName);
            parcel.writeDouble(latitude);
            parcel.writeDouble(longitude);
        }

        public String getConditionType() {
            return conditionType;
        }

        public void setConditionType(String conditionType) {
            this.conditionType = conditionType;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getGrayName() {
            return grayName;
        }

        public void setGrayName(String grayName) {
            this.grayName = grayName;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public int getIconId() {
            return iconId;
        }

        public void setIconId(int iconId) {
            this.iconId = iconId;
        }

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

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public boolean isOnline() {
            return online;
        }

        public void setOnline(boolean online) {
            this.online = online;
        }

        public boolean isDeleteFlag() {
            return deleteFlag;
        }

        public void setDeleteFlag(boolean deleteFlag) {
            this.deleteFlag = deleteFlag;
        }

        public String getTiming() {
            return timing;
        }

        public void setTiming(String timing) {
            this.timing = timing;
        }

        public String getRepeatDays() {
            return repeatDays;
        }

        public void setRepeatDays(String repeatDays) {
            this.repeatDays = repeatDays;
        }

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }
    }

    /**
     * A device action run by the scene.
     */
    public static class TaskListBean implements Parcelable {
        private String deviceId;
        private String deviceName;
        private String grayName;
        private String icon;
        private String action;
        /**
         * online and deleteFlag are false on a new task.
         */
        private boolean online;
        private boolean deleteFlag;

        public TaskListBean() {
        }

        /**
         * Reads seven fields, five strings and then two bytes, to match writeToParcel. Changing
         * either side alone misaligns everything after the change.
         */
        protected TaskListBean(Parcel in) {
            deviceId = in.readString();
            deviceName = in.readString();
            grayName = in.readString();
            icon = in.readString();
            action = in.readString();
            // Any nonzero byte reads back as true.
            online = in.readByte() != 0;
            deleteFlag = in.readByte() != 0;
        }

        /**
         * Lets Android rebuild a TaskListBean, or an array of them, from a Parcel.
         */
        public static final Creator<TaskListBean> CREATOR = new Creator<TaskListBean>() {
            @Override
            public TaskListBean createFromParcel(Parcel in) {
                return new TaskListBean(in);
            }

            @Override
            public TaskListBean[] newArray(int size) {
                return new TaskListBean[size];
            }
        };

        @Override
        public int describeContents() {
            // Returns 0 because no file descriptors are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Writes deviceId, deviceName, grayName, icon and action as strings, then online and
            // deleteFlag as single bytes. For example, online true with deleteFlag false writes
            // the byte 1 and then the byte 0.
            parcel.writeString(deviceId);
            parcel.writeString(deviceName);
            parcel.writeString(grayName);
            parcel.writeString(icon);
            parcel.writeString(action);
            parcel.writeByte((byte) (online ? 1 : 0));
            parcel.writeByte((byte) (deleteFlag ? 1 : 0));
        }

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

        public String getGrayName() {
            return grayName;
        }

        public void setGrayName(String grayName) {
            this.grayName = grayName;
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

        public boolean isOnline() {
            return online;
        }

        public void setOnline(boolean online) {
            this.online = online;
        }

        public boolean isDeleteFlag() {
            return deleteFlag;
        }

        public void setDeleteFlag(boolean deleteFlag) {
            this.deleteFlag = deleteFlag;
        }
    }
}
