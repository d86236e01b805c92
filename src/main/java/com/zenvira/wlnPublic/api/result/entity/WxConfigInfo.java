/*
 * Plain holder for three string identifiers, appid, originalId and androidAppId, with getters and
 * setters and no checks; each stays null until set.
 */
package com.zenvira.wlnPublic.api.result.entity;

public class WxConfigInfo {
    private String appid;
    private String originalId;
    private String androidAppId;

    public String getAndroidAppId() {
        return androidAppId;
    }

    public void setAndroidAppId(String androidAppId) {
        this.androidAppId = androidAppId;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getOriginalId() {
        return originalId;
    }

    public void setOriginalId(String originalId) {
        this.originalId = originalId;
    }
}
