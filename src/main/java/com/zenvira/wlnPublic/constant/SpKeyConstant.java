/*
 * Key names for values saved in preferences: phone, user and project info, display flags,
 * first-launch markers, the WeChat id and WiFi info. Each key string equals its field name.
 * Changing a string would stop reads from finding values saved under the old key.
 */
package com.zenvira.wlnPublic.constant;

public class SpKeyConstant {
    //手机号
    public static final String PHONE_KEY = "PHONE_KEY";

    //用户信息
    public static final String USER_INFO_KEY = "USER_INFO_KEY";

    //项目信息
    public static final String PRO_INFO_KEY = "PRO_INFO_KEY";

    //是否显示离线设备
    public static final String HIDE_OFFLINE_DEVICE_KEY = "HIDE_OFFLINE_DEVICE_KEY";

    //是否首次安装应用
    public static final String FIRST_KEY = "FIRST_KEY";

    //首次打开应用存储
    public static final String FIRST_AUTHOR_KEY = "FIRST_AUTHOR_KEY";

    //微信id存储
    public static final String WX_APP_ID_KEY = "WX_APP_ID_KEY";

    //是否显示双设备标记
    public static final String SHOW_DOUBLE_DEVICE_KEY = "SHOW_DOUBLE_DEVICE_KEY";

    //WiFi信息
    public static final String WIFI_INFO_KEY = "WIFI_INFO_KEY";
}
