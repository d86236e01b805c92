package com.zenvira.wlnPublic.api.result.entity;

/**
 * Third level of the province picker.
 */
public class AreaEntity {
    private String fullName;

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }
}
