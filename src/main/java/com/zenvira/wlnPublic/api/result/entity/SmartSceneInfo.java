/*
 * Holds a family's scene lists as plain mutable beans with no logic. SmartSceneInfo carries two
 * lists of SceneListBean; each scene carries its own condition and task lists; each condition or
 * task carries only an icon and a delete flag. Getters return the stored list references as they
 * are, so a caller that changes a returned list changes this object, and a list that was never set
 * comes back as null.
 */
package com.zenvira.wlnPublic.api.result.entity;

import java.util.List;

/**
 * The family's scenes, split into manual and automatic ones.
 */
public class SmartSceneInfo {
    /**
     * Null until setManualList runs; nothing here replaces null with an empty list, so callers
     * must check before iterating.
     */
    private List<SceneListBean> manualList;
    /**
     * Same rule as manualList: null unless set.
     */
    private List<SceneListBean> autoList;

    public List<SceneListBean> getManualList() {
        return manualList;
    }

    public void setManualList(List<SceneListBean> manualList) {
        this.manualList = manualList;
    }

    public List<SceneListBean> getAutoList() {
        return autoList;
    }

    public void setAutoList(List<SceneListBean> autoList) {
        this.autoList = autoList;
    }

    public static class SceneListBean {
        private String id;
        private String name;
        /**
         * Kept apart from list membership; nothing here checks that manualFlag agrees with whether
         * the scene sits in manualList or autoList.
         */
        private boolean manualFlag;
        /**
         * False for a new bean until setEnableStatus runs.
         */
        private boolean enableStatus;
        /**
         * Either list may be null when not set; the setters take any list, null included, without
         * copying it.
         */
        private List<ConditionListBean> conditionList;
        private List<TaskListBean> taskList;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isManualFlag() {
            return manualFlag;
        }

        public void setManualFlag(boolean manualFlag) {
            this.manualFlag = manualFlag;
        }

        public boolean isEnableStatus() {
            return enableStatus;
        }

        public void setEnableStatus(boolean enableStatus) {
            this.enableStatus = enableStatus;
        }

        public List<ConditionListBean> getConditionList() {
            return conditionList;
        }

        public void setConditionList(List<ConditionListBean> conditionList) {
            this.conditionList = conditionList;
        }

        public List<TaskListBean> getTaskList() {
            return taskList;
        }

        public void setTaskList(List<TaskListBean> taskList) {
            this.taskList = taskList;
        }

        /**
         * Has the same two fields as TaskListBean but is a separate type, so a list of one cannot
         * be assigned where the other is expected.
         */
        public static class ConditionListBean {
            private String icon;
            private boolean deleteFlag;

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            /**
             * False unless set; the flag is only stored here and does not remove the entry from
             * conditionList.
             */
            public boolean isDeleteFlag() {
                return deleteFlag;
            }

            public void setDeleteFlag(boolean deleteFlag) {
                this.deleteFlag = deleteFlag;
            }
        }

        /**
         * Mirrors ConditionListBean field for field; a change to one type does not carry over to
         * the other.
         */
        public static class TaskListBean {
            private String icon;
            private boolean deleteFlag;

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public boolean isDeleteFlag() {
                return deleteFlag;
            }

            public void setDeleteFlag(boolean deleteFlag) {
                this.deleteFlag = deleteFlag;
            }
        }
    }
}
