// Stand-in for the camera vendor's SDK (a device on the network): only the members this app calls.
package com.lib.funsdk.support.config;

import com.google.gson.annotations.SerializedName;

/**
 * "Camera.WhiteLight": the white light of a smart lamp camera ("Auto", "KeepOpen", "Close"...).
 */
public class CameraWhiteLight extends BaseConfig {
    public String WorkMode;
    public int Brightness;
    @SerializedName("MoveTrigLight")
    public MoveTrigLight moveTrigLight = new MoveTrigLight();

    public static class MoveTrigLight {
        public int Level;
        public int Duration;
    }
}
