/*
 * Declares the callbacks for a cycle-timing screen: start, success and failure for loading one
 * DeviceCycleTimingInfo, and the same three for saving changes to it.
 */
package com.zenvira.wlnPublic.module.home.device.presenter;

import com.zenvira.wlnPublic.api.result.entity.DeviceCycleTimingInfo;

public class DeviceTimeLoopContract {

    public interface View {
        void getCycleTimingDetailStart();

        void getCycleTimingDetailSuc(DeviceCycleTimingInfo data);

        void getCycleTimingDetailFail();

        void updateCycleTimingStart();

        void updateCycleTimingSuc();

        void updateCycleTimingFail();
    }

    interface Presenter {
    }

}
