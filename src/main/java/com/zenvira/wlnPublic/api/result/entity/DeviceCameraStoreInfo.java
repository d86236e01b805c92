/*
 * Groups stored pictures and videos under a date string. Each file is a DeviceCameraStoreListBean
 * with its path, a millis timestamp, a display date and time, and a video flag. The classes have
 * no logic. The five-argument constructor sets these file facts and leaves manage and choose
 * false, so a freshly built list starts out of edit mode with nothing chosen.
 */
package com.zenvira.wlnPublic.api.result.entity;

import java.util.List;

/**
 * Local pictures or videos of a camera taken on one date.
 */
public class DeviceCameraStoreInfo {
    private String date;
    /**
     * Holds the list passed to the constructor or setter itself, not a copy.
     */
    private List<DeviceCameraStoreListBean> deviceCameraStoreList;

    public DeviceCameraStoreInfo() {
    }

    public DeviceCameraStoreInfo(String date, List<DeviceCameraStoreListBean> deviceCameraStoreList) {
        this.date = date;
        this.deviceCameraStoreList = deviceCameraStoreList;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<DeviceCameraStoreListBean> getDeviceCameraStoreList() {
        return deviceCameraStoreList;
    }

    public void setDeviceCameraStoreList(List<DeviceCameraStoreListBean> deviceCameraStoreList) {
        this.deviceCameraStoreList = deviceCameraStoreList;
    }

    /**
     * One stored file. manage and choose are local editing state.
     */
    public static class DeviceCameraStoreListBean {
        private String path;
        /**
         * A long kept alongside the date and time strings; nothing here keeps the three
         * consistent, so ordering by millis avoids parsing the strings.
         */
        private long millis;
        private String date;
        private String time;
        /**
         * false means the file is a picture, and false is the default from the bare constructor.
         */
        private boolean video;
        private boolean manage;
        private boolean choose;

        public DeviceCameraStoreListBean() {
        }

        public DeviceCameraStoreListBean(String path, long millis, String date, String time, boolean video) {
            this.path = path;
            this.millis = millis;
            this.date = date;
            this.time = time;
            this.video = video;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public long getMillis() {
            return millis;
        }

        public void setMillis(long millis) {
            this.millis = millis;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public boolean isVideo() {
            return video;
        }

        public void setVideo(boolean video) {
            this.video = video;
        }

        public boolean isManage() {
            return manage;
        }

        public void setManage(boolean manage) {
            this.manage = manage;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }
    }
}
