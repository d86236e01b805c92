/*
 * Holds one cell as a type string, an icon string and a delete flag, each settable through a
 * constructor or a setter.
 */
package com.zenvira.wlnPublic.api.result.entity;

/**
 * A cell of a scene's icon strip. type is "normal" (icon URL), "more" or "arrow".
 */
public class SceneChildInfo {
    private String type;
    private String icon;
    /**
     * deleteFlag is false unless the three-argument constructor or setDeleteFlag sets it.
     */
    private boolean deleteFlag;

    public SceneChildInfo() {
    }

    /**
     * Fits the "more" and "arrow" cells, which need no icon URL; icon stays null and deleteFlag
     * stays false.
     */
    public SceneChildInfo(String type) {
        this.type = type;
    }

    public SceneChildInfo(String type, String icon, boolean deleteFlag) {
        this.type = type;
        this.icon = icon;
        this.deleteFlag = deleteFlag;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public boolean isDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(boolean deleteFlag) {
        this.deleteFlag = deleteFlag;
    }
}
