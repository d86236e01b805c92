/*
 * Declares the three view callbacks for loading a device's share list; the empty Presenter
 * interface only gives DeviceShareListPresenter a type to implement.
 */
package com.zenvira.wlnPublic.module.home.device.presenter;

import com.zenvira.wlnPublic.api.result.entity.DeviceShareInfo;

import java.util.List;

public class DeviceShareListContract {

    interface Presenter {

    }

    public interface View {

        void getDeviceShareListStart();

        void getDeviceShareListSuc(List<DeviceShareInfo> deviceShareInfoList);

        void getDeviceShareListFail();
    }
}
