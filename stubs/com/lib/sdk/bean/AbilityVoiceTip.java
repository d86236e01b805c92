// Stand-in for the camera vendor's SDK (a device on the network): only the members this app calls.
package com.lib.sdk.bean;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * "Ability.VoiceTipType": the alarm sounds the device can play.
 */
public class AbilityVoiceTip {
    private static final Gson GSON = new Gson();

    public List<VoiceTip> voiceTipList = new ArrayList<>();

    public static class VoiceTip {
        public int VoiceEnum;
        public String VoiceText;
        /** Selection in the app's list; not part of the device's data. */
        public transient boolean selected;
    }

    /** Reads a device reply for this name and channel. */
    public boolean onParse(String json, String name, int channel) {
        return fill(HandleConfigData.unwrap(json, HandleConfigData.getFullName(name, channel)));
    }

    /** Reads a reply whatever name it carries. */
    public boolean onParse(String json) {
        return fill(HandleConfigData.unwrap(json, null));
    }

    private boolean fill(JsonElement value) {
        if (value == null || !value.isJsonObject()) {
            return false;
        }
        JsonObject object = value.getAsJsonObject();
        if (!object.has("VoiceTip") || !object.get("VoiceTip").isJsonArray()) {
            return false;
        }
        voiceTipList = new ArrayList<>();
        for (JsonElement tip : object.getAsJsonArray("VoiceTip")) {
            voiceTipList.add(GSON.fromJson(tip, VoiceTip.class));
        }
        return true;
    }
}
