/*
 * Holds seven int settings for one light mode and can be sent between Android components as a
 * Parcelable. writeToParcel writes them in the order r, g, b, br, sp, tf, ct, and the Parcel
 * constructor reads them back in the same order; CREATOR uses that constructor to rebuild the
 * object.
 */
package com.zenvira.wlnPublic.api.result.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceLightModeInfo implements Parcelable {

    /**
     * These fields are package-private, so classes in this package can read and set them directly
     * without the accessors. Each is 0 until set.
     */
    int r;
    int g;
    int b;
    int br;
    int sp;

    int tf;
    int ct;

    public DeviceLightModeInfo() {
    }

    protected DeviceLightModeInfo(Parcel in) {
        r = in.readInt();
        g = in.readInt();
        b = in.readInt();
        br = in.readInt();
        sp = in.readInt();
        tf = in.readInt();
        ct = in.readInt();
    }

    /**
     * Android finds this public static field by name when unparceling; newArray returns an array
     * whose slots are all null.
     */
    public static final Creator<DeviceLightModeInfo> CREATOR = new Creator<DeviceLightModeInfo>() {
        @Override
        public DeviceLightModeInfo createFromParcel(Parcel in) {
            return new DeviceLightModeInfo(in);
        }

        @Override
        public DeviceLightModeInfo[] newArray(int size) {
            return new DeviceLightModeInfo[size];
        }
    };

    public int getR() {
        return r;
    }

    public void setR(int r) {
        this.r = r;
    }

    public int getG() {
        return g;
    }

    public void setG(int g) {
        this.g = g;
    }

    public int getB() {
        return b;
    }

    public void setB(int b) {
        this.b = b;
    }

    public int getBr() {
        return br;
    }

    public void setBr(int br) {
        this.br = br;
    }

    public int getSp() {
        return sp;
    }

    public void setSp(int sp) {
        this.sp = sp;
    }

    public int getTf() {
        return tf;
    }

    public void setTf(int tf) {
        this.tf = tf;
    }

    public int getCt() {
        return ct;
    }

    public void setCt(int ct) {
        this.ct = ct;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(r);
        dest.writeInt(g);
        dest.writeInt(b);
        dest.writeInt(br);
        dest.writeInt(sp);
        dest.writeInt(tf);
        dest.writeInt(ct);
    }
}
