// Stand-in for the camera vendor's SDK (a device on the network): only the members this app calls.
package com.lib.sdk.bean.idr;

import com.google.gson.annotations.SerializedName;

/**
 * "Consumer.NotifyLight": the doorbell's indicator light.
 */
public class NotifyLightBean {
    @SerializedName("Enable")
    private boolean enable;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
