/*
 * Plain holder pairing a channel number with its display name and a selection flag; the
 * no-argument constructor leaves outlet at 0, name null and checked false.
 */
package com.zenvira.wlnPublic.api.result.entity;

/**
 * One channel of a multi-channel switch; outlet counts from 0.
 */
public class ChannelInfo {
    private int outlet;
    private String name;
    private boolean checked;

    public ChannelInfo() {
    }

    /**
     * Fills all three fields at once, for example (1, name, true) for the second channel,
     * selected.
     */
    public ChannelInfo(int outlet, String name, boolean checked) {
        this.outlet = outlet;
        this.name = name;
        this.checked = checked;
    }

    public int getOutlet() {
        return outlet;
    }

    public void setOutlet(int outlet) {
        this.outlet = outlet;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
