// Stand-in for the camera vendor's SDK (a device on the network): only the members this app calls.
package com.lib.funsdk.support;

/**
 * Error codes of device requests (always negative) and their text.
 */
public class FunError {
    /** The request timed out. */
    public static final int EE_TIMEOUT = -10005;
    /** No device has this serial number. */
    public static final int EE_DEV_NOT_EXIST = -11301;
    /** The device is offline or asleep. */
    public static final int EE_DEV_OFFLINE = -11307;
    /** The device does not have this config. */
    public static final int EE_CONFIG_NOT_SUPPORT = -11406;
    /** The data sent was not valid JSON. */
    public static final int EE_JSON_ERROR = -11410;
    /** The file is not on the device. */
    public static final int EE_FILE_NOT_FOUND = -11420;
    /** The file could not be written on the phone. */
    public static final int EE_FILE_WRITE = -11421;

    public static String getErrorStr(int code) {
        switch (code) {
            case EE_TIMEOUT:
                return "连接超时";
            case EE_DEV_NOT_EXIST:
                return "设备不存在";
            case EE_DEV_OFFLINE:
                return "设备不在线";
            case EE_CONFIG_NOT_SUPPORT:
                return "设备不支持该配置";
            case EE_JSON_ERROR:
                return "数据格式错误";
            case EE_FILE_NOT_FOUND:
                return "文件不存在";
            case EE_FILE_WRITE:
                return "文件保存失败";
            default:
                return "操作失败(" + code + ")";
        }
    }
}
