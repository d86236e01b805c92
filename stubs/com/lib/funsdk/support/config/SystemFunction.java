// Stand-in for the camera vendor's SDK (a device on the network): only the members this app calls.
package com.lib.funsdk.support.config;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * "SystemFunction": what the device can do, as groups ("AlarmFunction", "OtherFunction"...) of
 * named yes/no abilities.
 */
public class SystemFunction extends BaseConfig {
    private final List<FunctionAttr> functionAttrs = new ArrayList<>();

    public static class FunctionAttr {
        public String name;
        public List<FunctionItem> funcs = new ArrayList<>();
    }

    public static class FunctionItem {
        public String attrName;
        public boolean isSupport;
    }

    public List<FunctionAttr> getFunctionAttrs() {
        return functionAttrs;
    }

    public static SystemFunction fromJson(JsonObject json) {
        SystemFunction function = new SystemFunction();
        for (Map.Entry<String, JsonElement> group : json.entrySet()) {
            if (!group.getValue().isJsonObject()) {
                continue;
            }
            FunctionAttr attr = new FunctionAttr();
            attr.name = group.getKey();
            for (Map.Entry<String, JsonElement> item : group.getValue().getAsJsonObject().entrySet()) {
                FunctionItem functionItem = new FunctionItem();
                functionItem.attrName = item.getKey();
                JsonElement value = item.getValue();
                functionItem.isSupport = value.isJsonPrimitive()
                        && (value.getAsJsonPrimitive().isBoolean() ? value.getAsBoolean()
                        : value.getAsJsonPrimitive().isNumber() && value.getAsInt() != 0);
                attr.funcs.add(functionItem);
            }
            function.functionAttrs.add(attr);
        }
        return function;
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        for (FunctionAttr attr : functionAttrs) {
            JsonObject group = new JsonObject();
            for (FunctionItem item : attr.funcs) {
                group.addProperty(item.attrName, item.isSupport);
            }
            json.add(attr.name, group);
        }
        return json;
    }
}
