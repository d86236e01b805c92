package com.zenvira.wlnPublic.api.result.entity;

public class JogSettingInfo {
    public static class PulsesListBean {
    }
}
