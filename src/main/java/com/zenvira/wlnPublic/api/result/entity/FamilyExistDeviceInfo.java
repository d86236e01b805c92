package com.zenvira.wlnPublic.api.result.entity;

/**
 * Whether a family or room still holds devices.
 */
public class FamilyExistDeviceInfo {
    private boolean exist;

    public boolean isExist() {
        return exist;
    }

    public void setExist(boolean exist) {
        this.exist = exist;
    }
}
