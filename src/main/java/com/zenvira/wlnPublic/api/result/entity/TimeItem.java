package com.zenvira.wlnPublic.api.result.entity;

import android.content.Context;

import java.io.Serializable;

/**
 * One custom time slot of a camera's motion detection. time is "HH:mm-HH:mm"; bit j of weekMask
 * is day j of the device's week, Sunday being day 0. Serializable so it can travel in a Bundle.
 */
public class TimeItem implements Serializable {
    private static final long serialVersionUID = 1L;

    private static final String[] WEEK_NAMES = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private String time;
    private boolean open;
    private int weekMask;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public int getWeekMask() {
        return weekMask;
    }

    public void setWeekMask(int weekMask) {
        this.weekMask = weekMask;
    }

    /**
     * The days of weekMask as text, for example "周一 周三", "每天" for all seven days, and "" for
     * none.
     */
    public String getWeeks(Context context) {
        StringBuilder sb = new StringBuilder();
        int count = 0;
        for (int j = 0; j < WEEK_NAMES.length; j++) {
            if ((weekMask & (1 << j)) != 0) {
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(WEEK_NAMES[j]);
                count++;
            }
        }
        return count == WEEK_NAMES.length ? "每天" : sb.toString();
    }

    /**
     * Writes this slot into column column of the device's TimeSection table (one row per day).
     * Each cell reads "1 08:30:00-17:45:00": "1" when the slot is open and the day is in
     * weekMask, "0" otherwise.
     */
    public void setTimeSection(int column, String[][] timeSection) {
        if (timeSection == null || time == null) {
            return;
        }
        String[] parts = time.split("-");
        if (parts.length < 2) {
            return;
        }
        String range = parts[0] + ":00-" + parts[1] + ":00";
        for (int j = 0; j < timeSection.length && j < WEEK_NAMES.length; j++) {
            if (column < 0 || column >= timeSection[j].length) {
                continue;
            }
            boolean enabled = open && (weekMask & (1 << j)) != 0;
            timeSection[j][column] = (enabled ? "1 " : "0 ") + range;
        }
    }
}
