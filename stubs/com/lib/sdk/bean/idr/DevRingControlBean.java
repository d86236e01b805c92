// Stand-in for the camera vendor's SDK (a device on the network): only the members this app calls.
package com.lib.sdk.bean.idr;

import com.google.gson.annotations.SerializedName;

/**
 * "Consumer.DevRingControl": whether the doorbell's indoor chime rings.
 */
public class DevRingControlBean {
    @SerializedName("Enable")
    private boolean enable;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
