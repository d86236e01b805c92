/*
 * Plain holder for one entry of a version history list, with the title, operateDate and content as
 * strings and no logic; each field stays null or false until it is set.
 */
package com.zenvira.wlnPublic.api.result.entity;

/**
 * One released version. show is local state only: it marks the entry whose content is expanded.
 */
public class AppVersionHistoryInfo {
    private String title;
    private String operateDate;
    private String content;
    /**
     * Starts false, so every entry begins collapsed until setShow(true) is called.
     */
    private boolean show;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOperateDate() {
        return operateDate;
    }

    public void setOperateDate(String operateDate) {
        this.operateDate = operateDate;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
