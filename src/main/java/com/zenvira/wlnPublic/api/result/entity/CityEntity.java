package com.zenvira.wlnPublic.api.result.entity;

import java.util.List;

/**
 * Second level of the province picker. children stays null until set.
 */
public class CityEntity {
    private String fullName;
    private List<AreaEntity> children;

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public List<AreaEntity> getChildren() {
        return children;
    }

    public void setChildren(List<AreaEntity> children) {
        this.children = children;
    }
}
