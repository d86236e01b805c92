// Stand-in for the camera vendor's SDK (a device on the network): only the members this app calls.
package com.lib.common;

/**
 * Configs FunSupport reads as typed objects: those of the whole device, and those of one channel.
 */
public class DeviceConfigType {
    public static final String[] DeviceConfigCommon = {
            "SystemInfo", "SystemFunction", "Simplify.Encode", "FishEyePlatform"
    };

    public static final String[] DeviceConfigByChannel = {
            "Detect.MotionDetect", "Record", "ExtRecord", "Camera.Param", "Camera.FishEye",
            "Camera.WhiteLight"
    };
}
