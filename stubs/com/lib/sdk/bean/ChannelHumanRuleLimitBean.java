// Stand-in for the camera vendor's SDK (a device on the network): only the members this app calls.
package com.lib.sdk.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * "HumanRuleLimit": which alert lines and areas the device can check; the masks are hex bit
 * sets of line directions, area shapes and area directions.
 */
public class ChannelHumanRuleLimitBean implements Serializable {
    @SerializedName("SupportLine")
    private boolean supportLine;
    @SerializedName("SupportArea")
    private boolean supportArea;
    @SerializedName("dwLineDirect")
    private String dwLineDirect;
    @SerializedName("dwAreaLine")
    private String dwAreaLine;
    @SerializedName("dwAreaDirect")
    private String dwAreaDirect;

    public boolean isSupportLine() {
        return supportLine;
    }

    public boolean isSupportArea() {
        return supportArea;
    }

    public String getDwLineDirect() {
        return dwLineDirect;
    }

    public String getDwAreaLine() {
        return dwAreaLine;
    }

    public String getDwAreaDirect() {
        return dwAreaDirect;
    }
}
