/*
 * Pairs a telephone string and a free remark with a list of ShareDeviceInfoListBean entries, each
 * giving a shared device's id, name and addTime. The classes are plain getters and setters with no
 * checks or logic.
 */
package com.zenvira.wlnPublic.api.result.entity;

import java.util.List;

/**
 * A user the devices are shared with, and the devices shared.
 */
public class DeviceShareInfo {
    /**
     * Kept as text, so leading zeros or a plus sign are preserved.
     */
    private String telephone;
    private String remark;
    /**
     * Null until set; the setter stores the given list, not a copy.
     */
    private List<ShareDeviceInfoListBean> shareDeviceInfoList;

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<ShareDeviceInfoListBean> getShareDeviceInfoList() {
        return shareDeviceInfoList;
    }

    public void setShareDeviceInfoList(List<ShareDeviceInfoListBean> shareDeviceInfoList) {
        this.shareDeviceInfoList = shareDeviceInfoList;
    }

    public static class ShareDeviceInfoListBean {
        private String deviceId;
        private String deviceName;
        /**
         * A plain string; nothing here parses or orders it.
         */
        private String addTime;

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

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }
    }
}
