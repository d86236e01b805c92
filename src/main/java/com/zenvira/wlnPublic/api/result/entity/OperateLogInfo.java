/*
 * Groups operation log entries under one date string. Each entry holds a time, a telephone string
 * and an operation type, all as unparsed text. Nothing here sorts or filters the entries, so they
 * keep the order in which they were set.
 */
package com.zenvira.wlnPublic.api.result.entity;

import java.util.List;

/**
 * The operations on a device on one date.
 */
public class OperateLogInfo {
    private String date;
    /**
     * Stays null until set, and the getter returns the stored list itself rather than a copy.
     */
    private List<OperateLogDtoListBean> operateLogDtoList;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<OperateLogDtoListBean> getOperateLogDtoList() {
        return operateLogDtoList;
    }

    public void setOperateLogDtoList(List<OperateLogDtoListBean> operateLogDtoList) {
        this.operateLogDtoList = operateLogDtoList;
    }

    public static class OperateLogDtoListBean {
        private String time;
        private String telephone;
        private String operateType;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getOperateType() {
            return operateType;
        }

        public void setOperateType(String operateType) {
            this.operateType = operateType;
        }
    }
}
