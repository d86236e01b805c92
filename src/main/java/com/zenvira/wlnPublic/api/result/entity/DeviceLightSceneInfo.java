/*
 * Plain holder for one scene in a picker, with a display name, a scene key, an editable flag, a
 * resource id and a selection flag, and no logic.
 */
package com.zenvira.wlnPublic.api.result.entity;

/**
 * A light scene of the scene picker. type is the scene key sent to the light; edit marks scenes
 * whose colours can be changed.
 */
public class DeviceLightSceneInfo {
    private String name;
    private String type;
    private boolean edit;
    /**
     * An int passed in by the caller; it is 0 when the bare constructor is used.
     */
    private int resId;
    private boolean select;

    public DeviceLightSceneInfo() {
    }

    /**
     * The three-argument form leaves edit false, so scenes made this way count as not editable;
     * every constructor leaves select false.
     */
    public DeviceLightSceneInfo(String name, String type, int resId) {
        this.name = name;
        this.type = type;
        this.resId = resId;
    }

    public DeviceLightSceneInfo(String name, String type, boolean edit, int resId) {
        this.name = name;
        this.type = type;
        this.edit = edit;
        this.resId = resId;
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

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
