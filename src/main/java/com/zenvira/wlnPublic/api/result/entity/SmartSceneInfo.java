package com.zenvira.wlnPublic.api.result.entity;

public class SmartSceneInfo {
    public static class SceneListBean {
    }
}
