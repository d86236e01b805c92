package com.zenvira.wlnPublic.module.home.device.presenter;

/**
 * 人形检测中关于点击时间的 选项卡方法
 */
public interface DeviceSetCameraAlarmHumanSetInterface {

    /**
     * 设置绘图区形状
     * @param shapType 绘图区形状
     */
    void setShapeType(int shapType);

    /**
     * 设置警戒线类型
     * @param alertLineType  线类型
     */
    void setAlertLineType(int alertLineType);

    /**
     * 设置方向掩码
     */
    void setDirectionMask(String directionMask);

    /**
     * 设置绘图区掩码
     */
    void setAreaMask(String areaMask);

    /**
     * 初始化警戒线类型
     */
    void initAlertLineType(int alertLineType);

    /**
     * 初始化警戒区域可选形状数
     */
    void initAlertAreaEdgeCount(int edgeCount);

}
