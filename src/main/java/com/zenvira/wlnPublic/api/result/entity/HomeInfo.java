/*
 * Holds a family id and its device list. Each DeviceBean carries display data, status strings,
 * curtain flags, a curtain position and per-outlet switch states in SwitchesListBean. Values are
 * stored as given, with no parsing or checks, so callers must interpret strings such as
 * switchStatus and channelNums themselves.
 */
package com.zenvira.wlnPublic.api.result.entity;

import java.util.List;

/**
 * The devices of the current family.
 */
public class HomeInfo {
    private String familyId;
    /**
     * Stays null until setDeviceList is called. The getter returns the stored list object itself,
     * so edits made through it change this HomeInfo.
     */
    private List<DeviceBean> deviceList;

    public String getFamilyId() {
        return familyId;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public List<DeviceBean> getDeviceList() {
        return deviceList;
    }

    public void setDeviceList(List<DeviceBean> deviceList) {
        this.deviceList = deviceList;
    }

    /**
     * switchStatus, shareType and deviceStatus are strings, so comparisons must use equals rather
     * than ==.
     */
    public static class DeviceBean {
        private String deviceId;
        private String deviceName;
        private String iconUrl;
        /**
         * Kept as text: "1", "4", "103", "104".
         */
        private String channelNums;
        /**
         * This is the device-wide switch status. Per-outlet states are kept separately in
         * switchesList, and nothing here keeps the two in step.
         */
        private String switchStatus;
        private String shareType;
        private String deviceStatus;
        private String monitorDeviceId;
        /**
         * online, child, openCurtain and closeCurtain are all false on a new object.
         */
        private boolean online;
        private boolean child;
        /**
         * openCurtain and closeCurtain are separate booleans with separate setters, so the class
         * itself does not stop both from being true at once.
         */
        private boolean openCurtain;
        private boolean closeCurtain;
        /**
         * Curtain position, 50 until the device reports one.
         */
        private int setclose = 50;
        /**
         * Stays null until set. It may hold any number of outlet entries, and outlet numbers are
         * not checked for duplicates.
         */
        private List<SwitchesListBean> switchesList;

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

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getChannelNums() {
            return channelNums;
        }

        public void setChannelNums(String channelNums) {
            this.channelNums = channelNums;
        }

        public String getSwitchStatus() {
            return switchStatus;
        }

        public void setSwitchStatus(String switchStatus) {
            this.switchStatus = switchStatus;
        }

        public String getShareType() {
            return shareType;
        }

        public void setShareType(String shareType) {
            this.shareType = shareType;
        }

        public String getDeviceStatus() {
            return deviceStatus;
        }

        public void setDeviceStatus(String deviceStatus) {
            this.deviceStatus = deviceStatus;
        }

        public String getMonitorDeviceId() {
            return monitorDeviceId;
        }

        public void setMonitorDeviceId(String monitorDeviceId) {
            this.monitorDeviceId = monitorDeviceId;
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

        public boolean isOpenCurtain() {
            return openCurtain;
        }

        public void setOpenCurtain(boolean openCurtain) {
            this.openCurtain = openCurtain;
        }

        public boolean isCloseCurtain() {
            return closeCurtain;
        }

        public void setCloseCurtain(boolean closeCurtain) {
            this.closeCurtain = closeCurtain;
        }

        /**
         * Returns the default of 50 until setSetclose is called.
         */
        public int getSetclose() {
            return setclose;
        }

        /**
         * Accepts any int with no clamping, so whatever is passed replaces the default of 50
         * unchanged.
         */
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
         * One outlet's switch state; outlet reads 0 and switchStatus reads null until set.
         */
        public static class SwitchesListBean {
            private int outlet;
            private String switchStatus;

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
        }
    }
}
