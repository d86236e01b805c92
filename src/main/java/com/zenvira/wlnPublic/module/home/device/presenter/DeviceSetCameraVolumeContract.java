/*
 * Declares the start, success and failure callbacks for a speaker volume update, plus an empty
 * package-private Presenter interface.
 */
package com.zenvira.wlnPublic.module.home.device.presenter;

/**
 * desc: 设置摄头设备声音音量详情
 */
public class DeviceSetCameraVolumeContract {

    public interface View {

        void speakerVolumeSettingStart();

        void speakerVolumeSettingSuc(int volume);

        void speakerVolumeSettingFail();

    }

    interface Presenter {

    }

}
