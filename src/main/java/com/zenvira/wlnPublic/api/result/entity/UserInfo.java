/*
 * Holds the signed-in user's credentials and identifiers as a plain bean: twelve String fields,
 * each with a getter and setter, and no logic. Every field is null until set, and the setters
 * accept null or any text without checks, so a caller that needs a token or id must test it
 * itself.
 */
package com.zenvira.wlnPublic.api.result.entity;

/**
 * The signed-in user as the login calls return it, stored as JSON by LoginInfo. bindPhone is
 * "unBind" for a WeChat account without a phone number.
 */
public class UserInfo {
    private String token;
    private String telephone;
    /**
     * Plain text; this class does not compare it with the unbound marker, so that test is the
     * caller's.
     */
    private String bindPhone;
    private String appWxOpenId;
    /**
     * Kept beside token with no link between them; setting one leaves the other unchanged.
     */
    private String at;
    private String rt;
    private String apikey;
    private String appid;
    /**
     * The four wln fields form a second set apart from token, at, rt, apikey and appid. This class
     * never syncs the two sets, so updating one leaves the other as it was.
     */
    private String wlnAccessToken;
    private String wlnRefreshToken;
    private String wlnApiKey;
    private String wlnAppId;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getBindPhone() {
        return bindPhone;
    }

    public void setBindPhone(String bindPhone) {
        this.bindPhone = bindPhone;
    }

    public String getAppWxOpenId() {
        return appWxOpenId;
    }

    public void setAppWxOpenId(String appWxOpenId) {
        this.appWxOpenId = appWxOpenId;
    }

    public String getAt() {
        return at;
    }

    public void setAt(String at) {
        this.at = at;
    }

    public String getRt() {
        return rt;
    }

    public void setRt(String rt) {
        this.rt = rt;
    }

    public String getApikey() {
        return apikey;
    }

    public void setApikey(String apikey) {
        this.apikey = apikey;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getWlnAccessToken() {
        return wlnAccessToken;
    }

    public void setWlnAccessToken(String wlnAccessToken) {
        this.wlnAccessToken = wlnAccessToken;
    }

    public String getWlnRefreshToken() {
        return wlnRefreshToken;
    }

    public void setWlnRefreshToken(String wlnRefreshToken) {
        this.wlnRefreshToken = wlnRefreshToken;
    }

    public String getWlnApiKey() {
        return wlnApiKey;
    }

    public void setWlnApiKey(String wlnApiKey) {
        this.wlnApiKey = wlnApiKey;
    }

    public String getWlnAppId() {
        return wlnAppId;
    }

    public void setWlnAppId(String wlnAppId) {
        this.wlnAppId = wlnAppId;
    }
}
