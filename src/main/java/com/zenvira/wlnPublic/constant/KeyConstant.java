/*
 * Holds a single version number constant, set to 8.
 */
package com.zenvira.wlnPublic.constant;

public class KeyConstant {
    //ewlink版本
    public static final int EWELINK_VERSION = 8;
}
