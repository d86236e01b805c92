/*
 * Event code strings for RxBus messages about login, device and channel state, alarms, mall
 * navigation, payment, sharing and door locks. Each value equals its field name, so codes stay
 * distinct as long as the names do. A sender and a receiver must use the same constant for a
 * message to match.
 */
package com.zenvira.wlnPublic.constant;

public class RxBusCode {
    /**
     * Event code for a successful WeChat login.
     */
    public static final String WX_LOGIN_SUCCESS_CODE = "WX_LOGIN_SUCCESS_CODE";
    //关闭设备监听
    public static final String CLOSE_DEVICE_SUC_CODE = "CLOSE_DEVICE_SUC_CODE";
    //开启设备监听
    public static final String OPEN_DEVICE_SUC_CODE = "OPEN_DEVICE_SUC_CODE";
    //上线设备监听
    public static final String ONLINE_DEVICE_SUC_CODE = "ONLINE_DEVICE_SUC_CODE";
    //离线设备监听
    public static final String OFFLINE_DEVICE_SUC_CODE = "OFFLINE_DEVICE_SUC_CODE";
    //更新设备监听
    public static final String UPDATE_DEVICE_SUC_CODE = "UPDATE_DEVICE_SUC_CODE";

    //打开通道圆点监听
    public static final String OPEN_CHILD_SUC_CODE = "OPEN_CHILD_SUC_CODE";

    //关闭通道圆点监听
    public static final String CLOSE_CHILD_SUC_CODE = "CLOSE_CHILD_SUC_CODE";

    //增加报警条数
    public static final String ADD_ALARM_COUNT_CODE = "ADD_ALARM_COUNT_CODE";

    //设备开关状态变化监听
    public static final String LIGHT_DEVICE_SWITCH_CODE = "LIGHT_DEVICE_SWITCH_CODE";

    //通道设备开关状态变化监听
    public static final String CHANNEL_DEVICE_SWITCH_CODE = "CHANNEL_DEVICE_SWITCH_CODE";

    //通道设备开关状态变化监听-窗帘
    public static final String CURTAIN_DEVICE_SWITCH_CODE = "CURTAIN_DEVICE_SWITCH_CODE";

    //去商城
    public static final String GO_TO_MALL_CODE = "GO_TO_MALL_CODE";

    //微信支付返回成功刷新
    public static final String WX_PAY_SUCCESS_CODE = "WX_PAY_SUCCESS_CODE";

    //微信支付返回失败
    public static final String WX_PAY_ERROR_CODE = "WX_PAY_ERROR_CODE";

    //微信分享成功
    public static final String WX_SHARE_SUCCESS_CODE = "WX_SHARE_SUCCESS_CODE";

    //设备开锁后监听
    public static final String DEVICE_DOOR_LOCK_CODE = "DEVICE_DOOR_LOCK_CODE";

    //设备改变开锁后监听
    public static final String DEVICE_DOOR_CLICK_CODE = "DEVICE_DOOR_CLICK_CODE";
}
