// Stand-in for the camera vendor's SDK (a device on the network): only the members this app calls.
package com.lib.sdk.bean;

import com.google.gson.annotations.SerializedName;

/**
 * "Detect.DetectTrack": the camera follows what moves; back to its watch position after
 * ReturnTime seconds.
 */
public class DetectTrackBean {
    @SerializedName("Enable")
    private int enable;
    @SerializedName("Sensitivity")
    private int sensitivity;
    @SerializedName("ReturnTime")
    private int returnTime;

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public int getSensitivity() {
        return sensitivity;
    }

    public void setSensitivity(int sensitivity) {
        this.sensitivity = sensitivity;
    }

    public int getReturnTime() {
        return returnTime;
    }

    public void setReturnTime(int returnTime) {
        this.returnTime = returnTime;
    }
}
