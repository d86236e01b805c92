package com.zenvira.wlnPublic.api.result.entity;

public class FamilyRoomInfo {
    public static class RoomBean {
    }
}
