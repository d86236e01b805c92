package com.zenvira.wlnPublic.api.result.entity;

/**
 * Result of a share; ids goes into the WeChat mini program path.
 */
public class ShareInfo {
    private String ids;

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }
}
