/*
 * Contract for the camera settings page: Presenter declares nothing. View receives the device
 * detail and the start, success or failure of both the Wx config fetch and the deletion.
 */
package com.zenvira.wlnPublic.module.home.device.presenter;

import com.zenvira.wlnPublic.api.result.entity.DeviceDetailInfo;
import com.zenvira.wlnPublic.api.result.entity.WxConfigInfo;

public class DeviceSetCameraContract {
    /**
     * 控制层接口
     */
    interface Presenter {

    }

    /**
     * 视图层接口
     */
    public interface View {

        void getDeviceDetailSuc(DeviceDetailInfo data);

        void getWxConfigStart();

        void getWxConfigSuc(WxConfigInfo data);

        void getWxConfigFail();

        void deleteStart();

        void deleteSuc();

        void deleteFail();
    }
}
