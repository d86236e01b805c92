/*
 * Keeps the current user's UserInfo in one process-wide instance and mirrors it to SPUtils storage
 * as Gson JSON under the key USER_INFO_KEY. getUserInfo loads the stored JSON on first use, and
 * every credential getter and login check reads through it. refreshInfo saves a user both in
 * memory and in storage, and clear empties both.
 */
package com.zenvira.wlnPublic.api.result.entity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.zenvira.wlnPublic.module.login.ui.LoginActivity;

public class LoginInfo {

    private UserInfo userInfo;

    private LoginInfo() {

    }

    /**
     * With this holder idiom, the instance is created when getInstance first touches this class,
     * and JVM class initialization makes that happen once across threads.
     */
    private static class SingletonHolder {
        private static final LoginInfo instance = new LoginInfo();
    }


    public static LoginInfo getInstance() {
        return LoginInfo.SingletonHolder.instance;
    }

    /**
     * Changes memory only. Without refreshInfo, the value is lost when the process restarts and
     * getUserInfo reloads from storage.
     */
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public UserInfo getUserInfo() {
        if (userInfo == null) {
            userInfo = new Gson().fromJson(SPUtils.getInstance().getString("USER_INFO_KEY", ""), UserInfo.class);
        }
        // If storage holds nothing that parses, a blank UserInfo is cached instead, so this method
        // does not return null.
        if (userInfo == null) {
            userInfo = new UserInfo();
        }

        return userInfo;
    }

    public boolean isLogin() {
        return getUserInfo() != null && !TextUtils.isEmpty(getUserInfo().getToken());
    }

    /**
     * Uses the same token test as isLogin, but on failure it also opens LoginActivity from the
     * given activity before returning false.
     */
    public boolean isLoginAndStart(Activity activity) {
        if (getUserInfo() != null && !TextUtils.isEmpty(getUserInfo().getToken())) {
            return true;
        } else {
            activity.startActivity(new Intent(activity, LoginActivity.class));
            return false;
        }
    }

    public void refreshInfo(UserInfo userInfo) {
        setUserInfo(userInfo);
        SPUtils.getInstance().put("USER_INFO_KEY", new Gson().toJson(userInfo));
    }

    public String getAt() {
        return getUserInfo() == null ? "" : getUserInfo().getAt();
    }

    public String getApiKey() {
        return getUserInfo() == null ? "" : getUserInfo().getApikey();
    }

    public String getAppId() {
        return getUserInfo() == null ? "" : getUserInfo().getAppid();
    }

    public String getWlnAt() {
        return getUserInfo() == null ? "" : getUserInfo().getWlnAccessToken();
    }

    public String getWlnApiKey() {
        return getUserInfo() == null ? "" : getUserInfo().getWlnApiKey();
    }

    public String getWlnAppId() {
        return getUserInfo() == null ? "" : getUserInfo().getWlnAppId();
    }

    public String getToken(){
        return getUserInfo() == null ? "" : getUserInfo().getToken();
    }

    /**
     * Stores an empty string instead of removing the key, so the next getUserInfo finds nothing to
     * parse and caches a blank UserInfo.
     */
    public void clear() {
        setUserInfo(null);
        SPUtils.getInstance().put("USER_INFO_KEY", "");
    }
}
