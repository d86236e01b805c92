// Stand-in for the camera vendor's SDK (a device on the network): only the members this app calls.
package com.lib.sdk.bean;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * "NetUse.DigitalHumanAbility": smart detection offered by a recorder's channel.
 */
public class DigitalHumanAbility {
    private boolean humanDetect;
    private boolean supportAlarmLinkLight;
    private boolean supportAlarmVoiceTips;

    public boolean onParse(String json, String name, int channel) {
        JsonElement element = HandleConfigData.unwrap(json, HandleConfigData.getFullName(name, channel));
        if (element == null || !element.isJsonObject()) {
            return false;
        }
        JsonObject value = element.getAsJsonObject();
        humanDetect = flag(value, "HumanDetect");
        supportAlarmLinkLight = flag(value, "SupportAlarmLinkLight");
        supportAlarmVoiceTips = flag(value, "SupportAlarmVoiceTips");
        return true;
    }

    private static boolean flag(JsonObject value, String key) {
        return value.has(key) && value.get(key).isJsonPrimitive() && value.get(key).getAsBoolean();
    }

    public boolean isHumanDetect() {
        return humanDetect;
    }

    public boolean isSupportAlarmLinkLight() {
        return supportAlarmLinkLight;
    }

    public boolean isSupportAlarmVoiceTips() {
        return supportAlarmVoiceTips;
    }
}
