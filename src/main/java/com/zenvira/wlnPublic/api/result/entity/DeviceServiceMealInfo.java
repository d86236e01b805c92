/*
 * Holds the plan offer for a device in three nested levels: a tip text and a mealType, then a list
 * of plan groups, and in each group a list of plans with an id, a name and a price. No class here
 * has logic. Rules between the levels, such as whether a disabled group also disables its plans or
 * how many plans may be checked, are not kept by this code.
 */
package com.zenvira.wlnPublic.api.result.entity;

import java.util.List;

/**
 * The service plans offered for a device. mealType is "freeExpired", "mealExpired" or "overLimit".
 */
public class DeviceServiceMealInfo {
    /**
     * A free string held for display; nothing here ties it to mealType.
     */
    private String tip;
    private String mealType;
    private List<DeviceMealNameListBean> deviceMealNameList;

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getMealType() {
        return mealType;
    }

    public void setMealType(String mealType) {
        this.mealType = mealType;
    }

    public List<DeviceMealNameListBean> getDeviceMealNameList() {
        return deviceMealNameList;
    }

    public void setDeviceMealNameList(List<DeviceMealNameListBean> deviceMealNameList) {
        this.deviceMealNameList = deviceMealNameList;
    }

    /**
     * A group of plans. check is local selection state.
     */
    public static class DeviceMealNameListBean {
        private String name;
        /**
         * disable and check are separate flags on the group, and nothing stops both being true.
         */
        private boolean disable;
        private boolean check;
        /**
         * Null until set, so a group read without plans returns null rather than an empty list.
         */
        private List<DeviceMealListBean> deviceMealList;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isDisable() {
            return disable;
        }

        public void setDisable(boolean disable) {
            this.disable = disable;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public List<DeviceMealListBean> getDeviceMealList() {
            return deviceMealList;
        }

        public void setDeviceMealList(List<DeviceMealListBean> deviceMealList) {
            this.deviceMealList = deviceMealList;
        }

        /**
         * One plan; id is sent when ordering it.
         */
        public static class DeviceMealListBean {
            /**
             * Defaults to 0 when never set.
             */
            private int id;
            private String name;
            /**
             * Kept as a String exactly as given, so any sum or comparison needs parsing by the
             * caller.
             */
            private String price;
            /**
             * A plan's own disable flag is independent of its group's flag.
             */
            private boolean disable;
            private boolean check;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public boolean isDisable() {
                return disable;
            }

            public void setDisable(boolean disable) {
                this.disable = disable;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
