/*
 * Carries the newest-version fields as a plain bean with no checks. Every field stays null or
 * false until its setter runs, and nothing here compares version with the installed app.
 */
package com.zenvira.wlnPublic.api.result.entity;

/**
 * The newest app version. content is HTML; url is the apk download.
 */
public class UpdateConfigInfo {
    private String version;
    private String content;
    private String url;
    /**
     * False unless set; this class does not act on it, so forcing the upgrade is up to the reader.
     */
    private boolean forcedUpgrade;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isForcedUpgrade() {
        return forcedUpgrade;
    }

    public void setForcedUpgrade(boolean forcedUpgrade) {
        this.forcedUpgrade = forcedUpgrade;
    }
}
