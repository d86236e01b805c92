/*
 * Contract whose View hears the start, success or failure of the volume-and-speed save; Presenter
 * declares nothing.
 */
package com.zenvira.wlnPublic.module.home.device.presenter;

public class DeviceSetCameraMoreContract {
    /**
     * 控制层接口
     */
    interface Presenter {

    }

    /**
     * 视图层接口
     */
    public interface View {

        void saveVolumeAndSpeedStart();

        void saveVolumeAndSpeedSuc();

        void saveVolumeAndSpeedFail();
    }
}
