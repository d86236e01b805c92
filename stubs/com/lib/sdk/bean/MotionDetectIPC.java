// Stand-in for the camera vendor's SDK (a device on the network): only the members this app calls.
package com.lib.sdk.bean;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * "Detect.MotionDetectIPC": the motion alarm of a camera behind a recorder, with its alarm
 * sound. Keys the app does not touch are kept and sent back as read.
 */
public class MotionDetectIPC {
    private JsonObject value = new JsonObject();
    private String fullName = "Detect.MotionDetectIPC";

    public boolean onParse(String json, String name, int channel) {
        fullName = HandleConfigData.getFullName(name, channel);
        JsonElement element = HandleConfigData.unwrap(json, fullName);
        if (element == null || !element.isJsonObject()) {
            return false;
        }
        value = element.getAsJsonObject();
        return true;
    }

    public int getVoiceType() {
        return value.has("VoiceType") ? value.get("VoiceType").getAsInt() : 0;
    }

    public void setVoiceType(int voiceType) {
        value.addProperty("VoiceType", voiceType);
    }

    public void setTipEnable(boolean enable) {
        value.addProperty("VoiceEnable", enable);
    }

    /** The JSON to send back under the name it was read with. */
    public String getSendMsg() {
        JsonObject json = new JsonObject();
        json.addProperty("Name", fullName);
        json.add(fullName, value);
        json.addProperty("SessionID", "0x00000001");
        return json.toString();
    }
}
