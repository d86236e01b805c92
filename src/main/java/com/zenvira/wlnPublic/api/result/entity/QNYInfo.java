package com.zenvira.wlnPublic.api.result.entity;

/**
 * Upload token and public domain of the picture store. The domain ends with a slash.
 */
public class QNYInfo {
    private String token;
    private String domain;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }
}
