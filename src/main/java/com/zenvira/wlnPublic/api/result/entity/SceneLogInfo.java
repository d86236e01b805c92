/*
 * Groups smart-scene execution log entries under one operation date and weekday label, with each
 * entry holding its add time, execute status and name as strings.
 */
package com.zenvira.wlnPublic.api.result.entity;

import java.util.List;

public class SceneLogInfo {
    private String operateDate;
    private String weekDay;
    /**
     * Null until set; an empty day can come as null or as an empty list, so callers iterating it
     * need to handle both.
     */
    private List<SmartSceneLogListBean> smartSceneLogList;

    public String getOperateDate() {
        return operateDate;
    }

    public void setOperateDate(String operateDate) {
        this.operateDate = operateDate;
    }

    public String getWeekDay() {
        return weekDay;
    }

    public void setWeekDay(String weekDay) {
        this.weekDay = weekDay;
    }

    public List<SmartSceneLogListBean> getSmartSceneLogList() {
        return smartSceneLogList;
    }

    public void setSmartSceneLogList(List<SmartSceneLogListBean> smartSceneLogList) {
        this.smartSceneLogList = smartSceneLogList;
    }

    /**
     * One log row; executeStatus is free text, so status checks are string comparisons against
     * whatever values the sender produces.
     */
    public static class SmartSceneLogListBean {
        private String addTime;
        private String executeStatus;
        private String name;

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public String getExecuteStatus() {
            return executeStatus;
        }

        public void setExecuteStatus(String executeStatus) {
            this.executeStatus = executeStatus;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
