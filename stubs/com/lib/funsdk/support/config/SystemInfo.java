// Stand-in for the camera vendor's SDK (a device on the network): only the members this app calls.
package com.lib.funsdk.support.config;

import com.google.gson.annotations.SerializedName;

/**
 * "SystemInfo": identity and firmware of the device.
 */
public class SystemInfo extends BaseConfig {
    @SerializedName("SerialNo")
    private String serialNo;
    @SerializedName("HardWare")
    private String hardware;
    @SerializedName("HardWareVersion")
    private String hardwareVersion;
    @SerializedName("SoftWareVersion")
    private String softwareVersion;
    @SerializedName("BuildTime")
    private String buildTime;
    @SerializedName("VideoInChannel")
    private int videoInChannel;

    public String getSerialNo() {
        return serialNo;
    }

    public String getHardware() {
        return hardware;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    public String getBuildTime() {
        return buildTime;
    }

    public int getVideoInChannel() {
        return videoInChannel;
    }
}
