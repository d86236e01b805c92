/*
 * Shared constants: a countdown length of 60 and a relative image folder path.
 */
package com.zenvira.wlnPublic.constant;

public class Constants {
    //倒计时时间
    public static final int COUNTDOWN_TIME = 60;

    //默认相对图片保存文件夹
    public static final String PERSONAL_IMG_ADDRESS = "personal/img/";
}
