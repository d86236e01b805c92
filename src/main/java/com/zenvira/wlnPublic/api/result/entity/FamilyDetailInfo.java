/*
 * Describes a family by its id and name and holds its list of rooms. Each RoomBean carries a
 * device count, the device names and a select flag. The setter stores the list reference it is
 * given and the getter returns that same list, so edits made through getRoomList change this
 * object.
 */
package com.zenvira.wlnPublic.api.result.entity;

import java.util.List;

public class FamilyDetailInfo {
    private String familyId;
    private String familyName;
    /**
     * Stays null until setRoomList is called, so callers must check it before iterating.
     */
    private List<RoomBean> roomList;

    public String getFamilyId() {
        return familyId;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public List<RoomBean> getRoomList() {
        return roomList;
    }

    public void setRoomList(List<RoomBean> roomList) {
        this.roomList = roomList;
    }

    /**
     * A room. A room made on the client has no roomId until it is saved. select marks an expanded
     * row.
     */
    public static class RoomBean {
        private String roomId;
        private String roomName;
        /**
         * deviceNums is stored apart from deviceNameList, so nothing here keeps the count equal to
         * the list's size.
         */
        private int deviceNums;
        private List<String> deviceNameList;
        /**
         * select is false on a new room.
         */
        private boolean select;

        public RoomBean() {
        }

        /**
         * Builds a room from a name and a count only; roomId and deviceNameList stay null and
         * select stays false.
         */
        public RoomBean(String roomName, int deviceNums) {
            this.roomName = roomName;
            this.deviceNums = deviceNums;
        }

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public String getRoomName() {
            return roomName;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public int getDeviceNums() {
            return deviceNums;
        }

        public void setDeviceNums(int deviceNums) {
            this.deviceNums = deviceNums;
        }

        public List<String> getDeviceNameList() {
            return deviceNameList;
        }

        public void setDeviceNameList(List<String> deviceNameList) {
            this.deviceNameList = deviceNameList;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
