/*
 * Holds alarm notification settings: three flags for the alarm, vibration and ring, and a ring
 * position. A new instance has all three flags true and ring position 0 until the setters change
 * them, with no checks on the position's range.
 */
package com.zenvira.wlnPublic.api.result.entity;

public class FunAlarmNotificationInfo {

    private boolean enable = true;
    private boolean enableVibrator= true;
    private boolean enableRing = true;
    private int ringPosition = 0;


    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isEnableVibrator() {
        return enableVibrator;
    }

    public void setEnableVibrator(boolean enableVibrator) {
        this.enableVibrator = enableVibrator;
    }

    public boolean isEnableRing() {
        return enableRing;
    }

    public void setEnableRing(boolean enableRing) {
        this.enableRing = enableRing;
    }

    public int getRingPosition() {
        return ringPosition;
    }

    public void setRingPosition(int ringPosition) {
        this.ringPosition = ringPosition;
    }
}
