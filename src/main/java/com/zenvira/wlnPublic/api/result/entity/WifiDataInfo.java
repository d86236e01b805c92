/*
 * Carries a Wi-Fi SSID and password between Android components through Parcelable: writeToParcel
 * writes the two strings and CREATOR rebuilds the object through the Parcel constructor.
 */
package com.zenvira.wlnPublic.api.result.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class WifiDataInfo implements Parcelable {
    private String ssid;
    private String password;

    public WifiDataInfo(String ssid, String password) {
        this.ssid = ssid;
        this.password = password;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Reads must follow the write order in writeToParcel, ssid then password; swapping either side
     * would swap the two values on the receiving end.
     */
    protected WifiDataInfo(Parcel in) {
        ssid = in.readString();
        password = in.readString();
    }

    public static final Creator<WifiDataInfo> CREATOR = new Creator<WifiDataInfo>() {
        @Override
        public WifiDataInfo createFromParcel(Parcel in) {
            return new WifiDataInfo(in);
        }

        @Override
        public WifiDataInfo[] newArray(int size) {
            return new WifiDataInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ssid);
        dest.writeString(password);
    }
}
