/*
 * Mutable data holder for one controllable device: its identity and names, sharing and status
 * strings, an online flag, open/pause/close command flags and an optional list of per-channel
 * SwitchesListBean entries. Every accessor reads or writes its field directly, with no validation
 * or copying, so the class keeps no rules between fields.
 */
package com.zenvira.wlnPublic.api.result.entity;

import java.util.List;

public class AccessControlInfo {
    private String deviceId;
    private String deviceName;
    private String houseName;
    /**
     * Channel count is kept as text; nothing here parses it or checks it against the size of
     * switchesList.
     */
    private String channelNums;
    private String shareStatus;
    private String shareType;
    private String iconUrl;
    /**
     * Device-level status text, separate from the per-channel switchStatus in each
     * SwitchesListBean; this class does not keep the two in sync.
     */
    private String switchStatus;
    private String monitorDeviceId;
    private String monitorDeviceName;
    private String uiid;
    private String deviceStatus;
    /**
     * Primitive flag that is false until set; unlike the String fields, it cannot be null.
     */
    private boolean online;
    private boolean child;
    /**
     * The six open/pause/close flags, in plain and curtain variants, are independent booleans that
     * default to false. Setting one does not clear the others, so callers must keep any
     * one-at-a-time rule themselves.
     */
    private boolean open;
    private boolean pause;
    private boolean close;
    private boolean openCurtain;
    private boolean pauseCurtain;
    private boolean closeCurtain;
    /**
     * Null until setSwitchesList is called; the getter hands back the same list object, so changes
     * made to it show up in this instance.
     */
    private List<SwitchesListBean> switchesList;
    /**
     * Starts at 50 rather than the int default of 0, so a freshly built instance reports 50 until
     * setSetclose overwrites it.
     */
    private int setclose = 50;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public String getShareStatus() {
        return shareStatus;
    }

    public void setShareStatus(String shareStatus) {
        this.shareStatus = shareStatus;
    }

    public String getShareType() {
        return shareType;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getSwitchStatus() {
        return switchStatus;
    }

    public void setSwitchStatus(String switchStatus) {
        this.switchStatus = switchStatus;
    }

    public String getUiid() {
        return uiid;
    }

    public void setUiid(String uiid) {
        this.uiid = uiid;
    }

    public String getChannelNums() {
        return channelNums;
    }

    public void setChannelNums(String channelNums) {
        this.channelNums = channelNums;
    }

    public String getMonitorDeviceId() {
        return monitorDeviceId;
    }

    public void setMonitorDeviceId(String monitorDeviceId) {
        this.monitorDeviceId = monitorDeviceId;
    }

    public String getMonitorDeviceName() {
        return monitorDeviceName;
    }

    public void setMonitorDeviceName(String monitorDeviceName) {
        this.monitorDeviceName = monitorDeviceName;
    }

    public String getDeviceStatus() {
        return deviceStatus;
    }

    public void setDeviceStatus(String deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public boolean isChild() {
        return child;
    }

    public void setChild(boolean child) {
        this.child = child;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public boolean isPause() {
        return pause;
    }

    public void setPause(boolean pause) {
        this.pause = pause;
    }

    public boolean isClose() {
        return close;
    }

    public void setClose(boolean close) {
        this.close = close;
    }

    public boolean isOpenCurtain() {
        return openCurtain;
    }

    public void setOpenCurtain(boolean openCurtain) {
        this.openCurtain = openCurtain;
    }

    public boolean isPauseCurtain() {
        return pauseCurtain;
    }

    public void setPauseCurtain(boolean pauseCurtain) {
        this.pauseCurtain = pauseCurtain;
    }

    public boolean isCloseCurtain() {
        return closeCurtain;
    }

    public void setCloseCurtain(boolean closeCurtain) {
        this.closeCurtain = closeCurtain;
    }

    public int getSetclose() {
        return setclose;
    }

    public void setSetclose(int setclose) {
        this.setclose = setclose;
    }

    public List<SwitchesListBean> getSwitchesList() {
        return switchesList;
    }

    public void setSwitchesList(List<SwitchesListBean> switchesList) {
        this.switchesList = switchesList;
    }

    /**
     * One channel entry holding its outlet number, status text and display name, with no check
     * that outlet numbers are unique or in range.
     */
    public static class SwitchesListBean {

        /**
         * Defaults to 0 when never set, so an unset entry reads as outlet 0.
         */
        private int outlet;
        private String switchStatus;
        private String channelName;

        public int getOutlet() {
            return outlet;
        }

        public void setOutlet(int outlet) {
            this.outlet = outlet;
        }

        public String getSwitchStatus() {
            return switchStatus;
        }

        public void setSwitchStatus(String switchStatus) {
            this.switchStatus = switchStatus;
        }

        public String getChannelName() {
            return channelName;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }
    }
}
