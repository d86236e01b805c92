/*
 * Holds an icon as an int resource id together with a label. The two-argument constructor fills
 * both fields, while the empty one leaves icon 0 and name null.
 */
package com.zenvira.wlnPublic.api.result.entity;

/**
 * A menu row: an icon resource and its label.
 */
public class MineInfo {
    private int icon;
    private String name;

    public MineInfo() {
    }

    public MineInfo(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
