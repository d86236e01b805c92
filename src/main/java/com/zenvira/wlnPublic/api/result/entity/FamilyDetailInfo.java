package com.zenvira.wlnPublic.api.result.entity;

public class FamilyDetailInfo {
    public static class RoomBean {
    }
}
