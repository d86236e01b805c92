package com.zenvira.wlnPublic.api.result.entity;

/**
 * A configured page such as "userAgreement" or "privacyPolicy". The content is shown as HTML.
 */
public class AgreementInfo {
    private String pageType;
    private String content;

    public String getPageType() {
        return pageType;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
