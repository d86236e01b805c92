// Stand-in for the camera vendor's SDK (a device on the network): only the members this app calls.
package com.lib.funsdk.support.config;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * A device config read or written through FunSupport. Its fields map to the device's JSON for
 * that config; names given with @SerializedName are the device's keys.
 */
public abstract class BaseConfig {
    protected static final Gson GSON = new Gson();

    private transient String configName;

    public String getConfigName() {
        return configName;
    }

    public void setConfigName(String configName) {
        this.configName = configName;
    }

    /** The device JSON of this config. */
    public JsonObject toJson() {
        return GSON.toJsonTree(this).getAsJsonObject();
    }
}
