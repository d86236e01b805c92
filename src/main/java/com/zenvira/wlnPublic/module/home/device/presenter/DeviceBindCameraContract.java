/*
 * Declares the callbacks for listing bindable monitors and binding one; each flow has start,
 * success and failure, and only the list success carries data.
 */
package com.zenvira.wlnPublic.module.home.device.presenter;

import com.zenvira.wlnPublic.api.result.entity.CameraBindInfo;

import java.util.List;

public class DeviceBindCameraContract {
    interface Presenter {

    }
    public interface View {
        void getMonitorListStart();
        void getMonitorListSuc(List<CameraBindInfo> cameraBindInfoList);
        void getMonitorListFail();
        void bindStart();
        void bindSuc();
        void bindFail();
    }
}
