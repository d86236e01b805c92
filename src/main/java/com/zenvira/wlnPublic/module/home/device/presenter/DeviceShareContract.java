/*
 * Declares the callbacks DeviceSharePresenter reports to: the Wx config result (success only), the
 * held-device list load and the start, success and failure of a share request. The Presenter
 * interface is empty.
 */
package com.zenvira.wlnPublic.module.home.device.presenter;

import com.zenvira.wlnPublic.api.result.entity.DeviceHeldInfo;
import com.zenvira.wlnPublic.api.result.entity.ShareInfo;
import com.zenvira.wlnPublic.api.result.entity.WxConfigInfo;

import java.util.List;

public class DeviceShareContract {

    interface Presenter {

    }

    public interface View {

        void getWxConfigSuc(WxConfigInfo wxConfigInfo);

        void getDeviceListStart();

        void getDeviceListSuc(List<DeviceHeldInfo> deviceHeldInfoList);

        void getDeviceListFail();

        void shareStart();

        void shareSuc(ShareInfo shareInfo);

        void shareFail();
    }
}
