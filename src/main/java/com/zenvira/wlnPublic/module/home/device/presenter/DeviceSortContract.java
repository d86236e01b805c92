/*
 * Declares the callbacks a device-sort screen receives: start, success carrying the device list,
 * and failure, both for loading the order and for saving it.
 */
package com.zenvira.wlnPublic.module.home.device.presenter;

import com.zenvira.wlnPublic.api.result.entity.DeviceSortInfo;

import java.util.List;

public class DeviceSortContract {

    public interface View {
        void getDeviceListStart();

        void getDeviceListSuc(List<DeviceSortInfo> deviceList);

        void getDeviceListFail();

        void updateDeviceSortStart();

        void updateDeviceSortSuc();

        void updateDeviceSortFail();
    }

    interface Presenter {
    }

}
