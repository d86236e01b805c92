/*
 * Carries one doorbell event as three strings and can travel between Android components in a
 * Parcel. writeToParcel and the Parcel constructor must handle the fields in the same order,
 * deviceId, alarmId, then alarmTime, because a Parcel stores no field names.
 */
package com.zenvira.wlnPublic.api.result.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A doorbell call that was answered; it is matched to the device's alarms by serial, alarm id and
 * start time.
 */
public class DoorbellEventInfo implements Parcelable {
    private String deviceId;
    private String alarmId;
    private String alarmTime;

    public DoorbellEventInfo() {
    }

    /**
     * Reads the three strings in exactly the order writeToParcel writes them. Adding a field means
     * adding it at the same position on both sides, or later values land in the wrong fields.
     */
    protected DoorbellEventInfo(Parcel in) {
        deviceId = in.readString();
        alarmId = in.readString();
        alarmTime = in.readString();
    }

    /**
     * Lets Android rebuild single instances and typed arrays from a Parcel.
     */
    public static final Creator<DoorbellEventInfo> CREATOR = new Creator<DoorbellEventInfo>() {
        @Override
        public DoorbellEventInfo createFromParcel(Parcel in) {
            return new DoorbellEventInfo(in);
        }

        @Override
        public DoorbellEventInfo[] newArray(int size) {
            return new DoorbellEventInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(deviceId);
        parcel.writeString(alarmId);
        parcel.writeString(alarmTime);
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(String alarmId) {
        this.alarmId = alarmId;
    }

    public String getAlarmTime() {
        return alarmTime;
    }

    public void setAlarmTime(String alarmTime) {
        this.alarmTime = alarmTime;
    }
}
