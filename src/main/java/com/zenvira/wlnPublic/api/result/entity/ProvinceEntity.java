package com.zenvira.wlnPublic.api.result.entity;

import java.util.List;

/**
 * First level of the province picker. children stays null until set.
 */
public class ProvinceEntity {
    private String fullName;
    private List<CityEntity> children;

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public List<CityEntity> getChildren() {
        return children;
    }

    public void setChildren(List<CityEntity> children) {
        this.children = children;
    }
}
