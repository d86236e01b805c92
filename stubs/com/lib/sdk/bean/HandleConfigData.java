// Stand-in for the camera vendor's SDK (a device on the network): only the members this app calls.
package com.lib.sdk.bean;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Wraps and unwraps the device's config JSON, which carries its value under the key named by
 * "Name": {"Name": "NetWork.PMS", "NetWork.PMS": {...}, "SessionID": "0x08"}. A config of one
 * channel has the channel in its name: "Detect.HumanDetection.[0]".
 */
public class HandleConfigData<T> {
    private static final Gson GSON = new Gson();
    private static final String DEFAULT_SESSION = "0x00000001";

    private T obj;

    /** "name" for channel -1, "name.[channel]" otherwise. */
    public static String getFullName(String name, int channel) {
        return channel < 0 ? name : name + ".[" + channel + "]";
    }

    /** The JSON to send for this value under this name. */
    public String getSendData(String name, Object value) {
        return getSendData(name, DEFAULT_SESSION, value);
    }

    public static String getSendData(String name, String sessionId, Object value) {
        JsonObject json = new JsonObject();
        json.addProperty("Name", name);
        json.add(name, GSON.toJsonTree(value));
        json.addProperty("SessionID", sessionId);
        return json.toString();
    }

    /**
     * Reads the value out of a device reply into a new object of this class. False when the text
     * is not such a reply.
     */
    public boolean getDataObj(String json, Class<T> cls) {
        obj = null;
        JsonElement value = unwrap(json, null);
        if (value == null) {
            return false;
        }
        try {
            obj = GSON.fromJson(value, cls);
        } catch (RuntimeException e) {
            return false;
        }
        return obj != null;
    }

    public T getObj() {
        return obj;
    }

    /**
     * The value carried in a device reply: the one under the given name, else the one under its
     * "Name", else the whole object. An array gives its first element. Null for bad text.
     */
    public static JsonElement unwrap(String json, String name) {
        if (json == null) {
            return null;
        }
        JsonElement root;
        try {
            root = JsonParser.parseString(json);
        } catch (RuntimeException e) {
            return null;
        }
        JsonElement value = root;
        if (root.isJsonObject()) {
            JsonObject object = root.getAsJsonObject();
            if (name != null && object.has(name)) {
                value = object.get(name);
            } else if (object.has("Name") && object.get("Name").isJsonPrimitive()
                    && object.has(object.get("Name").getAsString())) {
                value = object.get(object.get("Name").getAsString());
            }
        }
        if (value.isJsonArray()) {
            value = value.getAsJsonArray().size() > 0 ? value.getAsJsonArray().get(0) : null;
        }
        return value == null || value.isJsonNull() ? null : value;
    }
}
