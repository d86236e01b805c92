package com.zenvira.wlnPublic.api.result.entity;

public class SmartSceneDetailInfo {
    public static class ConditionListBean {
    }
    public static class TaskListBean {
    }
}
