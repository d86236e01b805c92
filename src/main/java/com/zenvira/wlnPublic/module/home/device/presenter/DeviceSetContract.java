/*
 * Declares a device settings view's callbacks: start, success and failure for loading details, for
 * deleting, and for fetching WxConfigInfo, plus an empty package-private Presenter.
 */
package com.zenvira.wlnPublic.module.home.device.presenter;

import com.zenvira.wlnPublic.api.result.entity.DeviceDetailInfo;
import com.zenvira.wlnPublic.api.result.entity.WxConfigInfo;

/**
 * desc: 设置设备详情
 */
public class DeviceSetContract {

    public interface View {

        void getDeviceDetailStart();

        void getDeviceDetailSuc(DeviceDetailInfo deviceDetailInfo);

        void getDeviceDetailFail();

        void deleteStart();

        void deleteSuc();

        void deleteFail();

        void getWxConfigStart();

        void getWxConfigSuc(WxConfigInfo WxConfigInfo);

        void getWxConfigFail();

    }

    interface Presenter {

    }

}
