/*
 * Describes one item of a light control row by a name, a type string and select/enable flags.
 * getResId maps the type and select flag to a drawable under R.mipmap.
 */
package com.zenvira.wlnPublic.api.result.entity;

import com.zenvira.wlnPublic.R;

public class DeviceLightFunctionInfo {

    private String name;
    private String type;
    private boolean isSelect;
    private boolean isEnable;

    public DeviceLightFunctionInfo(String name, String type, boolean isSelect, boolean isEnable) {
        this.name = name;
        this.type = type;
        this.isSelect = isSelect;
        this.isEnable = isEnable;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    /**
     * Matches type case-sensitively against five strings. For "switch", "color", "white" and
     * "scene", isSelect picks the selected or plain icon, and "timing" always gives one icon. Any
     * other type, including null, returns -1, and isEnable never affects the result. For example,
     * type "white" with isSelect false gives icon_device_light_white.
     */
    public int getResId() {
        if ("switch".equals(type)) {
            return isSelect ? R.mipmap.icon_device_light_switch_on : R.mipmap.icon_device_light_switch_off;
        } else if ("timing".equals(type)) {
            return R.mipmap.icon_device_light_timing;
        } else if ("color".equals(type)) {
            return isSelect ? R.mipmap.icon_device_light_color_select : R.mipmap.icon_device_light_color;
        } else if ("white".equals(type)) {
            return isSelect ? R.mipmap.icon_device_light_white_select : R.mipmap.icon_device_light_white;
        } else if ("scene".equals(type)) {
            return isSelect ? R.mipmap.icon_device_light_scene_select : R.mipmap.icon_device_light_scene;
        }
        return -1;
    }
}
