/*
 * Declares the callbacks a head-shaking speed update reports to, plus an empty package-private
 * Presenter interface.
 */
package com.zenvira.wlnPublic.module.home.device.presenter;

/**
 * desc: 设置摄头设备摇头速度详情
 */
public class DeviceSetCameraSpeedContract {

    public interface View {

        void headShakingSettingStart();

        void headShakingSettingSuc(int speed, String text);

        void headShakingSettingFail();

    }

    interface Presenter {

    }

}
