package com.zenvira.wlnPublic.api.result.entity;

/**
 * Envelope of the login calls: data is a public key, or the encrypted user record.
 */
public class PublicKeyInfo {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
