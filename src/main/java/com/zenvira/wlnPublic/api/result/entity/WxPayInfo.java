/*
 * Carries one order's WeChat Pay fields as plain strings, exactly as the server returned them,
 * with no logic or checks. Every field is null until set.
 */
package com.zenvira.wlnPublic.api.result.entity;

/**
 * WeChat Pay parameters of an order, as the server signed them.
 */
public class WxPayInfo {
    private String appId;
    private String mchId;
    private String prepayId;
    private String nonceStr;
    /**
     * A String, not a number, so it keeps the exact form the server sent.
     */
    private String timeStamp;
    /**
     * Never recomputed here; it belongs to the values the server sent, so the other fields should
     * be passed on unchanged.
     */
    private String paySign;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getMchId() {
        return mchId;
    }

    public void setMchId(String mchId) {
        this.mchId = mchId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getPaySign() {
        return paySign;
    }

    public void setPaySign(String paySign) {
        this.paySign = paySign;
    }
}
