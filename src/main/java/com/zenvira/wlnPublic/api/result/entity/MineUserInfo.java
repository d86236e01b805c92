/*
 * Holds the user's head and nickname as strings plus a boolean flag. The flag is false on a new
 * object, so a profile whose flag was never set reads as having no password.
 */
package com.zenvira.wlnPublic.api.result.entity;

/**
 * Profile of the signed-in user. passwordFlag tells whether a password is set.
 */
public class MineUserInfo {
    private String head;
    private String nickName;
    private boolean passwordFlag;

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public boolean isPasswordFlag() {
        return passwordFlag;
    }

    public void setPasswordFlag(boolean passwordFlag) {
        this.passwordFlag = passwordFlag;
    }
}
