package com.zenvira.wlnPublic.api.result.entity;

public class SceneAddTermInfo {
    public static class TermBean {
    }
}
