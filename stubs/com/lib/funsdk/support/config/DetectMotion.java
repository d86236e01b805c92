// Stand-in for the camera vendor's SDK (a device on the network): only the members this app calls.
package com.lib.funsdk.support.config;

import com.google.gson.annotations.SerializedName;

/**
 * "Detect.MotionDetect": the motion alarm and what the device does when it fires.
 */
public class DetectMotion extends BaseConfig {
    public boolean Enable;
    public int Level;
    @SerializedName("EventHandler")
    public EventHandler event = new EventHandler();

    public static class EventHandler {
        public boolean MessageEnable;
        public boolean SnapEnable;
        public boolean RecordEnable;
        public boolean VoiceEnable;
        public int VoiceType;
        public int RecordLatch;
        public String RecordMask = "0x00000000";
        public String SnapShotMask = "0x00000000";
    }
}
