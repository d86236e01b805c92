package com.zenvira.wlnPublic.api.result.entity;

public class CityInfo {
    public static class CityListBean {
    }
}
