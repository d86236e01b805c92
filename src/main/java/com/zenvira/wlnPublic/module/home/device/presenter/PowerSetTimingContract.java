/*
 * Callbacks for a screen that loads a device's permission list and saves a selection, each with
 * start, success and failure signals.
 */
package com.zenvira.wlnPublic.module.home.device.presenter;

import com.zenvira.wlnPublic.api.result.entity.DevicePermissionInfo;

import java.util.List;

public class PowerSetTimingContract {
    interface Presenter {}

    public interface View {
        void getDevicePermissionListStart();

        void getDevicePermissionListSuc(List<DevicePermissionInfo> data);

        void getDevicePermissionListFail();

        void updateStart();

        void updateSuc();

        void updateFail();
    }
}
