// Stand-in for the camera vendor's SDK (a device on the network): only the members this app calls.
package com.lib.funsdk.support.config;

import com.google.gson.annotations.SerializedName;

/**
 * "Camera.FishEye": the lamp of a fish-eye lamp camera. WorkMode 0 timed, 1 always on, 2 off.
 */
public class CameraFishEye extends BaseConfig {
    public int WorkMode;
    public int Duty;
    @SerializedName("LightOnSec")
    public LightOnSec mLightOnSec = new LightOnSec();

    public static class LightOnSec {
        public int SHour;
        public int SMinute;
        public int EHour;
        public int EMinute;
    }
}
