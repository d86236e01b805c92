/*
 * Declares the callbacks for a device timing list: loading the list, with an isBack flag on start,
 * and toggling one entry's status, with its row position echoed back.
 */
package com.zenvira.wlnPublic.module.home.device.presenter;

import com.zenvira.wlnPublic.api.result.entity.DeviceTimingInfo;

import java.util.List;

public class DeviceTimingContract {

    public interface View {
        void getTimingListStart(boolean isBack);

        void getTimingListSuc(List<DeviceTimingInfo> list);

        void getTimingListFail();

        void updateStatusStart();

        void updateStatusSuc(int position, boolean status);

        void updateStatusFail(int position, boolean isChecked);
    }

    interface Presenter {
    }

}
