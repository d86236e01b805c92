/*
 * Declares the callbacks for editing one timing entry: start, success with its DeviceTimingInfo,
 * and failure when loading, plus the same three when saving.
 */
package com.zenvira.wlnPublic.module.home.device.presenter;

import com.zenvira.wlnPublic.api.result.entity.DeviceTimingInfo;

public class DeviceTimingSetContract {

    public interface View {
        void getTimingDetailStart();

        void getTimingDetailSuc(DeviceTimingInfo data);

        void getTimingDetailFail();

        void updateTimingStart();

        void updateTimingSuc();

        void updateTimingFail();
    }

    interface Presenter {
    }

}
