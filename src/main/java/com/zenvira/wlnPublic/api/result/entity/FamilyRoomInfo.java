/*
 * Lists a family's rooms by id and name, each with a select flag. Its RoomBean is a different type
 * from FamilyDetailInfo.RoomBean and has no device count or names, so an object of one type cannot
 * be assigned to the other.
 */
package com.zenvira.wlnPublic.api.result.entity;

import java.util.List;

public class FamilyRoomInfo {
    private String familyId;
    private String familyName;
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
     * Has only the implicit no-argument constructor, so roomId and roomName start null and select
     * starts false.
     */
    public static class RoomBean {
        private String roomId;
        private String roomName;
        private boolean select;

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

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
